/*
 * Reacts to network-state broadcasts that carry NetworkInfo. For Wi-Fi only, it tells the activity
 * whether the connection is up, and passes the current WifiInfo when it is connected.
 */
package ca.pelnolor.wifianalyser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import ca.pelnolor.wifianalyser.MainActivity;

//receiver that is notified when wifi connection status changes
public class WifiConnectionReceiver extends BroadcastReceiver {
    private MainActivity activity;


    /**
     * This must be set before a matching broadcast arrives, because onReceive uses activity
     * without a null check.
     */
    public void setActivity(MainActivity value) {
        this.activity = value;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        //wifi connection just changed
        WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        // The extra can be absent, and the null check below then skips the broadcast.
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // Only CONNECTED and DISCONNECTED are reported; intermediate states such as connecting
            // are ignored.
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                //connected to Wi-Fi network
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // The status string is paired with fresh connection info read from WifiManager at
                // receive time.
                activity.refreshConnectionInfo("connected", wifiInfo);
            } else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                //disconnected from Wi-Fi network
                activity.refreshConnectionInfo("disconnected", null);
            }
        }
    }
}
