/*
 * Passes 5 to setBandMode on the MainActivity given at construction whenever clicked, ignoring the
 * clicked view.
 */
package ca.pelnolor.wifianalyser;

import android.view.View;

class Channel5ClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    Channel5ClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.setBandMode(5);

    }
}
