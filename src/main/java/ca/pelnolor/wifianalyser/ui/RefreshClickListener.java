package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final DetailFragment activity;
    RefreshClickListener(DetailFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onReset();
    }
}
