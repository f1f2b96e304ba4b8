package ca.pelnolor.wifianalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ca.pelnolor.wifianalyser.core.AccessPoint;
import ca.pelnolor.wifianalyser.core.ChannelFilter;

@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {

    private static AccessPoint network(String capabilities, int level, int frequency, int width, int centerFreq0) {
        return new AccessPoint("n", "00:00:00:00:00:01", capabilities, level, frequency, width, centerFreq0, 0);
    }

    @Test
    public void channelBandWidthSpanAndSecondaryChannel() {
        assertEquals(1, AccessPoint.channelForFrequency(2412));
        assertEquals(14, AccessPoint.channelForFrequency(2484));
        assertEquals(36, AccessPoint.channelForFrequency(5180));
        assertEquals(165, AccessPoint.channelNumberAt(59));
        assertEquals(0, AccessPoint.frequency5At(60));

        AccessPoint narrow = network("[ESS]", -60, 2437, -1, 0);
        assertEquals(24, narrow.getBand());
        assertEquals(0, narrow.getWidthCode());
        assertEquals(2427, narrow.getRangeStart());
        assertEquals(2447, narrow.getRangeEnd());

        AccessPoint below = network("[ESS]", -60, 2462, 1, 2452);
        assertEquals(7, below.getSecondaryChannel());
        assertEquals(2432, below.getRangeStart());
        assertEquals(2472, below.getRangeEnd());

        AccessPoint wide = network("[ESS]", -60, 5180, 2, 5210);
        assertEquals(5, wide.getBand());
        assertEquals(40, wide.getSecondaryChannel());
        assertEquals(5170, wide.getRangeStart());
        assertEquals(5250, wide.getRangeEnd());
        assertEquals(AccessPoint.indexOfFrequency5(5210), wide.indexOfSlotFrequency(1));
        assertEquals(AccessPoint.indexOfFrequency5(5180), wide.indexOfSlotFrequency(0));
    }

    @Test
    public void securityType() {
        assertEquals(0, network("[ESS]", -60, 2412, 0, 0).getSecurityType());
        assertEquals(1, network("[WEP][ESS]", -60, 2412, 0, 0).getSecurityType());
        assertEquals(2, network("[WPA2-PSK-CCMP][ESS]", -60, 2412, 0, 0).getSecurityType());
        assertEquals(2, network("[RSN-SAE-CCMP][ESS]", -60, 2412, 0, 0).getSecurityType());
    }

    @Test
    public void qualityFallsWithOverlappingNetworksAndLevelsRateInterferenceWithTheConnectedOne() {
        MainActivity activity = TestSupport.start();
        TestSupport.scan(TestSupport.scanResult("mine", "00:00:00:00:00:01", "[ESS]", -40, 2437, 0, 0),
                TestSupport.scanResult("weak", "00:00:00:00:00:02", "[ESS]", -90, 2442, 0, 0),
                TestSupport.scanResult("middle", "00:00:00:00:00:03", "[ESS]", -70, 2432, 0, 0),
                TestSupport.scanResult("strong", "00:00:00:00:00:04", "[ESS]", -50, 2447, 0, 0),
                TestSupport.scanResult("apart", "00:00:00:00:00:05", "[ESS]", -50, 2412, 0, 0),
                TestSupport.scanResult("five", "00:00:00:00:00:06", "[ESS]", -40, 5180, 0, 0),
                TestSupport.scanResult("next", "00:00:00:00:00:07", "[ESS]", -40, 5200, 0, 0));
        TestSupport.connect("00:00:00:00:00:01");
        TestSupport.scan(TestSupport.scanResult("mine", "00:00:00:00:00:01", "[ESS]", -40, 2437, 0, 0),
                TestSupport.scanResult("weak", "00:00:00:00:00:02", "[ESS]", -90, 2442, 0, 0),
                TestSupport.scanResult("middle", "00:00:00:00:00:03", "[ESS]", -70, 2432, 0, 0),
                TestSupport.scanResult("strong", "00:00:00:00:00:04", "[ESS]", -50, 2447, 0, 0),
                TestSupport.scanResult("apart", "00:00:00:00:00:05", "[ESS]", -50, 2412, 0, 0),
                TestSupport.scanResult("five", "00:00:00:00:00:06", "[ESS]", -40, 5180, 0, 0));

        assertEquals(0, activity.currentWifi.getConnectedIndex());
        // weak (10) + middle (30) + strong (50) overlap mine
        assertEquals(10, activity.accessPoints.get(0).getQuality());
        assertEquals(0, activity.accessPoints.get(0).getLevel());
        assertEquals(1, activity.accessPoints.get(1).getLevel());
        assertEquals(2, activity.accessPoints.get(2).getLevel());
        assertEquals(3, activity.accessPoints.get(3).getLevel());
        assertEquals(0, activity.accessPoints.get(4).getLevel());
        // 5180 and 5200 only touch; the second is gone from the last round
        assertEquals(100, activity.accessPoints.get(5).getQuality());
        assertEquals(0, activity.accessPoints.get(6).getLevel());
        assertEquals(1, activity.supportFreq.countChannel(2437));
        assertEquals(0, activity.supportFreq.countChannel(5200));
    }

    @Test
    public void supportedChannels() {
        MainActivity activity = TestSupport.start();
        ChannelFilter filter = activity.supportFreq;
        assertTrue(filter.isChannelSupported(24, 13));
        assertFalse(filter.isChannelSupported(24, 14));
        assertTrue(filter.isChannelSupported(5, 36));
        assertTrue(filter.isChannelSupported(5, 165));
        assertFalse(filter.isChannelSupported(5, 38));
        assertFalse(filter.isChannelSupported(5, 35));

        TestSupport.scan(TestSupport.scanResult("japan", "00:00:00:00:00:01", "[ESS]", -60, 2484, 0, 0),
                TestSupport.scanResult("odd", "00:00:00:00:00:02", "[ESS]", -60, 5190, 0, 0));
        assertTrue(filter.isChannelSupported(24, 14));
        assertTrue(filter.isChannelSupported(5, 38));
    }
}
