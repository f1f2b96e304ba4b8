package ca.pelnolor.wifianalyser;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;

//starts the app as Android would and plays the Wi-Fi radio's part
public final class TestSupport {

    private TestSupport() {
    }

    public static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    public static ScanResult scanResult(String ssid, String bssid, String capabilities, int level, int frequency, int width, int centerFreq0) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = frequency;
        result.channelWidth = width;
        result.centerFreq0 = centerFreq0;
        return result;
    }

    //starts MainActivity with the location permission granted
    public static MainActivity start() {
        return startController().get();
    }

    public static ActivityController<MainActivity> startController() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    //one scan round: the radio has these results and says so
    public static void scan(ScanResult... results) {
        shadowOf(wifiManager()).setScanResults(new ArrayList<ScanResult>(Arrays.asList(results)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
    }

    //the device is connected to the network with this BSSID; the app notices it within a second
    public static void connect(String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifiManager()).setConnectionInfo(info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    //the texts of a list's buttons, as "[a, b]"
    public static String labels(ViewGroup group) {
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            labels.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return labels.toString();
    }
}
