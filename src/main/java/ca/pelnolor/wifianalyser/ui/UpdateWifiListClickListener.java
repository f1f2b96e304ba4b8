/*
 * Click handler that calls clearSelection on the stored fragment, whichever view was clicked.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class UpdateWifiListClickListener implements View.OnClickListener {
    final DetailFragment fragment;
    UpdateWifiListClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.clearSelection();
    }
}
