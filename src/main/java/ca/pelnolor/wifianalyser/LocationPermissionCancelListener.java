package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class LocationPermissionCancelListener implements DialogInterface.OnCancelListener
{
    final MainActivity mainActivity;

    LocationPermissionCancelListener(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface)
    {
            this.mainActivity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                    1);
    }
}
