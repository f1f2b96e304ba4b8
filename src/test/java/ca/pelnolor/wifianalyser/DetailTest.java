package ca.pelnolor.wifianalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("f4:f2:6d:00:00:01");
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setMacAddress("a4:c3:f0:5e:6f:70");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(TestSupport.wifiManager()).setConnectionInfo(info);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = 0x0101a8c0;
        dhcpInfo.dns1 = 0x0101a8c0;
        shadowOf(TestSupport.wifiManager()).setDhcpInfo(dhcpInfo);
        activity = TestSupport.start();
        TestSupport.scan(TestSupport.scanResult("alpha", "f4:f2:6d:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437, 0, 0),
                TestSupport.scanResult("beta", "3c:37:86:00:00:02", "[ESS]", -70, 2437, 0, 0));
        // the app looks at the connection each second and finds the connected network
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void openFromList(int position) {
        activity.viewPager.setCurrentItem(0, false);
        TestSupport.idle();
        ((ViewGroup) activity.findViewById(R.id.signal_list_sv_in)).getChildAt(position).performClick();
        TestSupport.idle();
    }

    @Test
    public void detailFromTheListShowsTheNetworkAndTheConnection() {
        openFromList(0);

        assertSame(activity.singlePagerAdapter, activity.viewPager.getAdapter());
        assertEquals("alpha", text(R.id.detail_title));
        assertEquals(activity.getString(R.string.connected_network), text(R.id.detail_title_info));
        assertEquals("2437 (ch: 6) (w: 20Mhz)", text(R.id.detail_item_freq));
        assertEquals("f4:f2:6d:00:00:01", text(R.id.detail_item_mac));
        assertEquals("TP-LINK TECHNOLOGIES CO.,LTD.", text(R.id.detail_item_vendor));
        assertEquals("WPA2 ESS ", text(R.id.detail_item_security));
        assertEquals("192.168.1.23", text(R.id.detail_item_ip));
        assertEquals("144 Mbps", text(R.id.detail_item_linkspeed));
        assertEquals("192.168.1.1", text(R.id.detail_item_gw));
        assertEquals("Intel Corporate", text(R.id.detail_item_myvendor));
    }

    @Test
    public void topRowSwitchesTheShownNetwork() {
        openFromList(0);
        ViewGroup topRow = (ViewGroup) activity.findViewById(R.id.detail_topmenu_id);
        assertEquals("beta", ((TextView) topRow.getChildAt(1)).getText().toString());

        topRow.getChildAt(1).performClick();

        assertEquals(1, activity.detailChannel);
        assertEquals("beta", text(R.id.detail_title));
        assertEquals("", text(R.id.detail_title_info));
    }

    @Test
    public void sameFrequencyReturnsToTheGraphWithTheChannelSelected() {
        activity.selectedChannel = 2437;
        activity.showDetails();
        TestSupport.idle();
        assertEquals(0, activity.detailChannel);

        activity.findViewById(R.id.detail_btn_samef).performClick();
        TestSupport.idle();

        assertSame(activity.mainPagerAdapter, activity.viewPager.getAdapter());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(2437, activity.selectedChannel);
        assertEquals("[Show details, alpha, beta]", TestSupport.labels((ViewGroup) activity.findViewById(R.id.main_wifi_list)));
    }

    @Test
    public void manageOpensTheRouterPageAndConnectTheWifiSettings() {
        openFromList(0);
        activity.findViewById(R.id.detail_btn_manage).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://192.168.1.1/", intent.getDataString());

        activity.findViewById(R.id.detail_btn_connect).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void vendorLookupByPrefixAndRange() {
        assertEquals("NETGEAR", activity.lookupVendor("3C:37:86:12:34:56"));
        assertEquals("IOG Products LLC", activity.lookupVendor("20:85:93:b1:00:01"));
        assertEquals("", activity.lookupVendor("20:85:93:01:00:01"));
        assertEquals("", activity.lookupVendor("00:00:00:00:00:00"));
        assertEquals("", activity.lookupVendor("f4:f2:6d"));
        assertEquals("", activity.lookupVendor("zz:f2:6d:00:00:01"));
    }
}
