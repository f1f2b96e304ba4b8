/*
 * Dialog button handler that turns Wi-Fi on through the activity's WifiManager.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class EnableWifiClickListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    EnableWifiClickListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.mainActivity.wifiManager.setWifiEnabled(true);
        // The activity's refreshDelay is set together with enabling Wi-Fi; how that value is used
        // is up to the activity.
        this.mainActivity.refreshDelay = 5000;
    }
}
