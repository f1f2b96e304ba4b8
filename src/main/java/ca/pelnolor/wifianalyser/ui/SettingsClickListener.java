/*
 * Forwards a click to the main activity as the "settings" action, reached through the held menu
 * fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MenuFragment ref;
    SettingsClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("settings");
    }
}
