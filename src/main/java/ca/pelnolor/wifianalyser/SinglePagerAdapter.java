package ca.pelnolor.wifianalyser;

import android.support.v4.app.ah;
import android.support.v4.app.as;
import android.view.ViewGroup;

import ca.pelnolor.wifianalyser.ui.BaseFragment;
import ca.pelnolor.wifianalyser.ui.DetailFragment;

public class SinglePagerAdapter extends as {
    final MainActivity mainActivity;
    private BaseFragment currentFragment;

    public SinglePagerAdapter(MainActivity mainActivity, ah fragmentManager) {
        super(fragmentManager);

        this.mainActivity = mainActivity;
    }

    @Override
    public int b() {

        return 1;

    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public BaseFragment createFragment(int position) {
        BaseFragment fragment;

        fragment = DetailFragment.newInstance(0);
        return fragment;
    }

    @Override
    public android.support.v4.app.x a(int position) {
        return createFragment(position);
    }

    @Override
    public void b(ViewGroup parent, int position, Object object) {
        if (getCurrentFragment() != object) {
            currentFragment = (BaseFragment) object;
            mainActivity.refreshFragments();
        }
        super.b(parent, position, object);
    }
}
