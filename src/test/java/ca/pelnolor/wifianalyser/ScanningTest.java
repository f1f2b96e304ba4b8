package ca.pelnolor.wifianalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import ca.pelnolor.wifianalyser.core.AccessPoint;

@RunWith(RobolectricTestRunner.class)
public class ScanningTest {

    @Test
    public void secondRoundUpdatesNetworksAndMarksMissingOnesUnseen() {
        MainActivity activity = TestSupport.start();
        TestSupport.scan(TestSupport.scanResult("home", "f4:f2:6d:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437, 0, 0),
                TestSupport.scanResult("cafe", "3c:37:86:00:00:02", "[ESS]", -70, 2412, 0, 0));
        TestSupport.scan(TestSupport.scanResult("home", "f4:f2:6d:00:00:01", "[WEP][ESS]", -58, 2437, 1, 2447));

        AccessPoint home = activity.accessPoints.get(0);
        AccessPoint cafe = activity.accessPoints.get(1);
        assertEquals(2, activity.accessPoints.size());
        assertEquals(-58, home.getRssi());
        assertEquals(-58, home.recentSignals[0]);
        assertEquals(-50, home.recentSignals[1]);
        assertEquals(1, home.getSecurityType());
        assertEquals(1, home.getWidthCode());
        assertEquals(0, cafe.getRssi());
        assertEquals(0, cafe.recentSignals[0]);
        assertEquals(-70, cafe.recentSignals[1]);
        assertEquals(2, activity.shownNetworkCount);
    }

    @Test
    public void connectionBroadcastFindsTheConnectedNetworkAndItsAddresses() {
        MainActivity activity = TestSupport.start();
        TestSupport.scan(TestSupport.scanResult("cafe", "3c:37:86:00:00:02", "[ESS]", -70, 2412, 0, 0),
                TestSupport.scanResult("home", "f4:f2:6d:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437, 0, 0));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("F4:F2:6D:00:00:01");
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setMacAddress("a4:c3:f0:5e:6f:70");
        shadowOf(TestSupport.wifiManager()).setConnectionInfo(info);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = 0x0101a8c0;
        dhcpInfo.dns1 = 0x0808a8c0;
        shadowOf(TestSupport.wifiManager()).setDhcpInfo(dhcpInfo);

        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(intent);
        TestSupport.idle();

        assertEquals(1, activity.currentWifi.getConnectedIndex());
        assertEquals(144, activity.currentWifi.getLinkSpeed());
        assertEquals("192.168.1.1", activity.currentWifi.getGateway());
        assertEquals("192.168.8.8", activity.currentWifi.getDns());
        assertEquals("a4:c3:f0:5e:6f:70", activity.currentWifi.getMacAddress());

        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(intent);
        TestSupport.idle();
        assertEquals(-1, activity.currentWifi.getConnectedIndex());
    }

    @Test
    public void deniedLocationShowsNoNetworksUntilGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        TestSupport.scan(TestSupport.scanResult("home", "f4:f2:6d:00:00:01", "[ESS]", -50, 2437, 0, 0));
        assertFalse(activity.locationGranted);
        assertEquals(0, activity.accessPoints.size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.scan(TestSupport.scanResult("home", "f4:f2:6d:00:00:01", "[ESS]", -50, 2437, 0, 0));
        assertTrue(activity.locationGranted);
        assertEquals(1, activity.accessPoints.size());
    }

    @Test
    public void wifiOffDialogTurnsWifiOn() {
        TestSupport.wifiManager().setWifiEnabled(false);
        MainActivity activity = TestSupport.start();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.wifi_off_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertTrue(TestSupport.wifiManager().isWifiEnabled());
        assertEquals(5000, activity.refreshDelay);
    }

    @Test
    public void fiveGhzButtonAppearsOnceAFiveGhzNetworkIsSeen() {
        shadowOf(TestSupport.wifiManager()).setIs5GHzBandSupported(false);
        MainActivity activity = TestSupport.start();
        assertEquals(View.GONE, activity.band5Button.getVisibility());

        TestSupport.scan(TestSupport.scanResult("lab", "20:85:93:b1:00:01", "[ESS]", -55, 5745, 0, 0));
        TestSupport.scan(TestSupport.scanResult("lab", "20:85:93:b1:00:01", "[ESS]", -55, 5745, 0, 0));

        assertEquals(View.VISIBLE, activity.band5Button.getVisibility());
        activity.band5Button.performClick();
        assertEquals(5, activity.bandMode);
    }
}
