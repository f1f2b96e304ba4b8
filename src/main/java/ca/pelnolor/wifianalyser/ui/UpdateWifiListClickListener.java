package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class UpdateWifiListClickListener implements View.OnClickListener {
    final DetailFragment activity;
    UpdateWifiListClickListener(DetailFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.clearSelection();
    }
}
