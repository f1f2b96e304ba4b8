package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
    final DetailFragment activity;
    ItemSelectClickListener(DetailFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.selectSignal(Integer.parseInt(v.getTag().toString()));
    }
}
