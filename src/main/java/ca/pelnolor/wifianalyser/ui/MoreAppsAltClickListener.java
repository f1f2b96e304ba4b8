/*
 * Forwards a click as the "moreapps" action, the same string MoreAppsClickListener sends, through
 * the menu fragment's activity.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class MoreAppsAltClickListener implements View.OnClickListener {
    final MenuFragment ref;
    MoreAppsAltClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("moreapps");
    }

}
