package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;
import android.support.v4.app.a;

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
            a.a(this.mainActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                    1);
    }
}
