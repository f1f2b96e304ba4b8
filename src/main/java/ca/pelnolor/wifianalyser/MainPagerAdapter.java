package ca.pelnolor.wifianalyser;

import android.support.v4.app.ah;
import android.support.v4.app.as;
import android.view.ViewGroup;

import ca.pelnolor.wifianalyser.ui.BaseFragment;
import ca.pelnolor.wifianalyser.ui.HistoryFragment;
import ca.pelnolor.wifianalyser.ui.MainFragment;
import ca.pelnolor.wifianalyser.ui.MenuFragment;
import ca.pelnolor.wifianalyser.ui.RecommendationFragment;
import ca.pelnolor.wifianalyser.ui.SignalListFragment;

public class MainPagerAdapter extends as {
    final MainActivity mainActivity;
    private BaseFragment currentFragment;

    public MainPagerAdapter(MainActivity mainActivity, ah fragmentManager) {
        super(fragmentManager);

        this.mainActivity = mainActivity;
    }

    @Override
    public int b() {

        return 5;

    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public BaseFragment createFragment(int position) {
        BaseFragment fragment;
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
