/*
 * Forwards a click to the main activity as the "moreapps" action, reached through the held menu
 * fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    final MenuFragment ref;
    MoreAppsClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("moreapps");
    }
}
