/*
 * Keeps the activity in step with the view pager: a newly selected page is passed to setPage, and
 * each scroll state change is passed to setFilterEnabled.
 */
package ca.pelnolor.wifianalyser;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity mainActivity;

    PageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        this.mainActivity.setPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.mainActivity.setFilterEnabled(state);
    }




}
