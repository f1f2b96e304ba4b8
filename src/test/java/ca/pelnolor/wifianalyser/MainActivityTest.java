package ca.pelnolor.wifianalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ca.pelnolor.wifianalyser.ui.HistoryFragment;
import ca.pelnolor.wifianalyser.ui.MainFragment;
import ca.pelnolor.wifianalyser.ui.MenuFragment;
import ca.pelnolor.wifianalyser.ui.RecommendationFragment;
import ca.pelnolor.wifianalyser.ui.SignalListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheGraphPageAndTakesInScanResults() {
        MainActivity activity = TestSupport.start();

        assertEquals(5, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.mainPagerAdapter.getCurrentFragment() instanceof MainFragment);
        assertTrue(activity.mainPagerAdapter.getItem(0) instanceof SignalListFragment);
        assertTrue(activity.mainPagerAdapter.getItem(2) instanceof RecommendationFragment);
        assertTrue(activity.mainPagerAdapter.getItem(3) instanceof HistoryFragment);
        assertTrue(activity.mainPagerAdapter.getItem(4) instanceof MenuFragment);

        TestSupport.scan(TestSupport.scanResult("home", "f4:f2:6d:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437, 0, 0),
                TestSupport.scanResult("cafe", "3c:37:86:00:00:02", "[ESS]", -70, 5180, 1, 5190));

        assertEquals(2, activity.accessPoints.size());
        assertEquals("home", activity.accessPoints.get(0).getSsid());
        assertEquals(5180, activity.accessPoints.get(1).getFrequency());
    }
}
