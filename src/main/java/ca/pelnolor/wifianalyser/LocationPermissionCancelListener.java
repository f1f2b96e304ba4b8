/*
 * When the dialog is cancelled instead of answered, it still asks the system for coarse location
 * permission.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class LocationPermissionCancelListener implements DialogInterface.OnCancelListener
{
    final MainActivity mainActivity;

    LocationPermissionCancelListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
            // Request code 1 identifies this request in the activity's permission result callback.
            this.mainActivity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                    1);
    }
}
