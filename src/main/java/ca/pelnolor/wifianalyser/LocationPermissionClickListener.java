/*
 * Dialog button handler that opens the activity's help address and then asks for coarse location
 * permission.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class LocationPermissionClickListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    LocationPermissionClickListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.openUrl(mainActivity.helpUrl);
        // Both steps happen from one click, and the request uses the same request code 1 as the
        // other location listeners.
        mainActivity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                1);
    }
}
