package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DetailFragment activity;
    ItemClickListener(DetailFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.selectSignal(Integer.parseInt(v.getTag().toString()));
    }
}
