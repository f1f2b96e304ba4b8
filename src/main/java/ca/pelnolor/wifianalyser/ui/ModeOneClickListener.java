/*
 * Click handler that switches the stored fragment to mode 1 by calling setMode(1) on every click.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
    final DetailFragment fragment;
    ModeOneClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.setMode(1);
    }
}
