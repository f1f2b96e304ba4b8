/*
 * Dialog button handler that asks the system for coarse location permission with request code 1,
 * the same code the cancel and help listeners use.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class LocationPermissionRequestListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    LocationPermissionRequestListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        mainActivity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                1);
    }
}
