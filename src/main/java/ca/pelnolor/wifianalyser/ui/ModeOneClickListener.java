package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
    final DetailFragment activity;
    ModeOneClickListener(DetailFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.setMode(1);
    }
}
