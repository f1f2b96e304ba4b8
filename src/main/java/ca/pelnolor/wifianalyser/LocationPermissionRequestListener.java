package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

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
        mainActivity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                1);
    }
}
