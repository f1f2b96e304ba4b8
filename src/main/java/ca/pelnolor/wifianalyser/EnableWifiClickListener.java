package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class EnableWifiClickListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    EnableWifiClickListener(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.mainActivity.wifiManager.setWifiEnabled(true);
        this.mainActivity.refreshDelay = 5000;
    }
}
