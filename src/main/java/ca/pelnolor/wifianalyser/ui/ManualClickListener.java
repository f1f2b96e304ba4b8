/*
 * Forwards a click to the main activity as the "manual" action, reached through the held menu
 * fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ManualClickListener implements View.OnClickListener {
    final MenuFragment ref;
    ManualClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("manual");
    }

}
