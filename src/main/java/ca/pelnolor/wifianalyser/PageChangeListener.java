package ca.pelnolor.wifianalyser;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity mainActivity;

    PageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageSelected(int state) {
        this.mainActivity.setPage(state);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        this.mainActivity.setFilterEnabled(position);
    }




}
