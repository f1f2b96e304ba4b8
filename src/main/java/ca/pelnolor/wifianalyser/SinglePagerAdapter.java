/*
 * A one-page pager adapter whose only page is a DetailFragment created with argument 0. Like the
 * main adapter, it records the primary fragment and asks MainActivity to refresh fragments
 * whenever that fragment changes.
 */
package ca.pelnolor.wifianalyser;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import ca.pelnolor.wifianalyser.ui.BaseFragment;
import ca.pelnolor.wifianalyser.ui.DetailFragment;

public class SinglePagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity mainActivity;
    private BaseFragment currentFragment;

    public SinglePagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);

        this.mainActivity = mainActivity;
    }

    @Override
    public int getCount() {

        return 1;

    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The position is ignored; each call builds a new DetailFragment with argument 0.
     */
    public BaseFragment createFragment(int position) {
        BaseFragment fragment;

        fragment = DetailFragment.newInstance(0);
        return fragment;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup parent, int position, Object object) {
        // Refreshes only when a different fragment becomes primary; the base class runs on every
        // call.
        if (getCurrentFragment() != object) {
            currentFragment = (BaseFragment) object;
            mainActivity.refreshFragments();
        }
        super.setPrimaryItem(parent, position, object);
    }
}
