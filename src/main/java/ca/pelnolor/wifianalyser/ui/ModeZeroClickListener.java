package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ModeZeroClickListener implements View.OnClickListener {
    final DetailFragment activity;
    ModeZeroClickListener(DetailFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.setMode(0);
    }
}
