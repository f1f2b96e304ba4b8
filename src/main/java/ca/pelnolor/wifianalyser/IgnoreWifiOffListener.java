package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class IgnoreWifiOffListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    IgnoreWifiOffListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
