package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;
import android.support.v4.app.a;

class LocationPermissionClickListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    LocationPermissionClickListener(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.openUrl(mainActivity.helpUrl);
        a.a(mainActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                1);
    }
}
