/*
 * Forwards a click to the main activity as the "wlg" action, reached through the held menu
 * fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class WlgClickListener implements View.OnClickListener {
    final MenuFragment ref;
    WlgClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("wlg");
    }

}
