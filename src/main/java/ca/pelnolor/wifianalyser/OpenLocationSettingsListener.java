/*
 * Dialog button handler that sends the user to the system location settings screen, started from
 * the activity.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;
import android.content.Intent;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    OpenLocationSettingsListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The action string is the one behind Settings.ACTION_LOCATION_SOURCE_SETTINGS, which the
        // system resolves to its location screen.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.mainActivity.startActivity(intent);
    }
}
