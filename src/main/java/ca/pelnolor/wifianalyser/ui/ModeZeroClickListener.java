/*
 * Click handler that switches the stored fragment to mode 0 by calling setMode(0) on every click.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ModeZeroClickListener implements View.OnClickListener {
    final DetailFragment fragment;
    ModeZeroClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.setMode(0);
    }
}
