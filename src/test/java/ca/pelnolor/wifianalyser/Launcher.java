package ca.pelnolor.wifianalyser;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

//The start: Robolectric plays the device. Reads the radio's scan results from stubs/scan_results.txt,
//starts MainActivity as Android would, and for each page it shows prints its labels and writes a PNG
//under target/pages/. Run with: mvn -B test -Dtest=Launcher
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Launcher {

    @Test
    public void run() throws Exception {
        List<ScanResult> results = new ArrayList<ScanResult>();
        String connected = null;
        for (String line : Files.readAllLines(Paths.get("stubs/scan_results.txt"), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            results.add(TestSupport.scanResult(f[0].trim(), f[1].trim(), f[2].trim(), Integer.parseInt(f[3].trim()),
                    Integer.parseInt(f[4].trim()), Integer.parseInt(f[5].trim()), Integer.parseInt(f[6].trim())));
            if (f[7].trim().equals("*")) {
                connected = f[1].trim();
            }
        }
        shadowOf(TestSupport.wifiManager()).setScanResults(results);
        if (connected != null) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setBSSID(connected);
            shadowOf(info).setLinkSpeed(144);
            shadowOf(info).setMacAddress("a4:c3:f0:5e:6f:70");
            shadowOf(info).setInetAddress(java.net.InetAddress.getByName("192.168.1.23"));
            shadowOf(TestSupport.wifiManager()).setConnectionInfo(info);
            DhcpInfo dhcpInfo = new DhcpInfo();
            dhcpInfo.gateway = 0x0101a8c0;
            dhcpInfo.dns1 = 0x0101a8c0;
            shadowOf(TestSupport.wifiManager()).setDhcpInfo(dhcpInfo);
        }

        MainActivity activity = TestSupport.start();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        String[] pages = {"list", "graph", "recommendation", "history", "menu"};
        for (int i = 0; i < pages.length; i++) {
            activity.viewPager.setCurrentItem(i, false);
            TestSupport.idle();
            show(activity, (i + 1) + "-" + pages[i]);
        }
        activity.band5Button.performClick();
        activity.viewPager.setCurrentItem(1, false);
        TestSupport.idle();
        show(activity, "6-graph-5GHz");
        //back on 2.4 GHz, a tap on the list's first entry (the connected network) opens its detail
        activity.band24Button.performClick();
        activity.viewPager.setCurrentItem(0, false);
        TestSupport.idle();
        ((ViewGroup) activity.findViewById(R.id.signal_list_sv_in)).getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show(activity, "7-detail");
    }

    private static void show(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== page " + name);
        printLabels(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/pages/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("   -> " + file.getPath());
    }

    private static void printLabels(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getClass().getName().startsWith("ca.pelnolor")) {
            System.out.println("   [" + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
