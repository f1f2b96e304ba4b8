/*
 * Supplies the five pages of the main view pager, building a new fragment for each requested
 * position and remembering which fragment is primary. When the pager makes a different fragment
 * primary, the adapter records it and asks MainActivity to refresh its fragments, so
 * getCurrentFragment follows the visible page.
 */
package ca.pelnolor.wifianalyser;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import ca.pelnolor.wifianalyser.ui.BaseFragment;
import ca.pelnolor.wifianalyser.ui.HistoryFragment;
import ca.pelnolor.wifianalyser.ui.MainFragment;
import ca.pelnolor.wifianalyser.ui.MenuFragment;
import ca.pelnolor.wifianalyser.ui.RecommendationFragment;
import ca.pelnolor.wifianalyser.ui.SignalListFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity mainActivity;
    private BaseFragment currentFragment;

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);

        this.mainActivity = mainActivity;
    }

    @Override
    public int getCount() {

        // Must match the positions createFragment handles, 0 through 4.
        return 5;

    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public BaseFragment createFragment(int position) {
        BaseFragment fragment;
        // Position 1, and any value outside 0 to 4, falls to the default and yields a
        // MainFragment.
        switch (position) {
            case 0:
                fragment = SignalListFragment.newInstance();
                break;
            case 2:
                fragment = RecommendationFragment.newInstance();
                break;
            case 3:
                fragment = HistoryFragment.newInstance();
                break;
            case 4:
                fragment = MenuFragment.newInstance();
                break;
            default:
                fragment = MainFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup parent, int position, Object object) {
        // The reference check makes refreshFragments run only when the primary fragment changes,
        // not on repeat calls for the same page.
        if (getCurrentFragment() != object) {
            // The cast holds because getItem only returns fragments from createFragment, all
            // BaseFragment instances.
            currentFragment = (BaseFragment) object;
            mainActivity.refreshFragments();
        }
        // The base class still runs on every call, whether or not the primary fragment changed.
        super.setPrimaryItem(parent, position, object);
    }
}
