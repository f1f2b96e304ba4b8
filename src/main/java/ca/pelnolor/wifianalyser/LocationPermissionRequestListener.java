package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;
import android.support.v4.app.a;

class LocationPermissionRequestListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    LocationPermissionRequestListener(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        a.a(mainActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                1);
    }
}
