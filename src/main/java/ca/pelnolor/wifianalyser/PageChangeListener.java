package ca.pelnolor.wifianalyser;

import android.support.v4.view.dl;

class PageChangeListener implements dl {
    final MainActivity mainActivity;

    PageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(int state) {
        this.mainActivity.setPage(state);
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int position) {
        this.mainActivity.setFilterEnabled(position);
    }




}
