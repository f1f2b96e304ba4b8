package ca.pelnolor.wifianalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void loadedBannerShortensTheContentByItsHeight() throws Exception {
        MainActivity activity = TestSupport.start();
        View content = activity.findViewById(R.id.main_content);
        View layout = activity.findViewById(R.id.main_layout);

        for (int i = 0; i < 50 && activity.adHeight == 0; i++) {
            Thread.sleep(100);
            TestSupport.idle();
        }

        assertTrue(activity.adView.getHeight() > 0);
        assertEquals(activity.adView.getHeight(), activity.adHeight);
        assertEquals(layout.getHeight() - activity.adView.getHeight(), content.getHeight());
        assertEquals(1, activity.bannerLoads);
    }

    @Test
    public void closedInterstitialStartsScanningAndLoadsTheNextOne() {
        shadowOf(TestSupport.wifiManager()).setScanResults(Collections.singletonList(
                TestSupport.scanResult("home", "f4:f2:6d:00:00:01", "[ESS]", -50, 2437, 0, 0)));
        MainActivity activity = TestSupport.start();

        assertTrue(activity.interstitialAd.isLoaded());
        assertTrue(activity.scanInProgress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.SCAN_INTERVAL));
        assertEquals(1, activity.accessPoints.size());
    }
}
