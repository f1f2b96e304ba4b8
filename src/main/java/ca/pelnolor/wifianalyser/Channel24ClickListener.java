/*
 * Passes 24 to setBandMode on the MainActivity given at construction whenever clicked, ignoring
 * the clicked view.
 */
package ca.pelnolor.wifianalyser;

import android.view.View;

class Channel24ClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    Channel24ClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.setBandMode(24);

    }
}
