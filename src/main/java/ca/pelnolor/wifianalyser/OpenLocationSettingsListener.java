package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;
import android.content.Intent;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    OpenLocationSettingsListener(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        Intent localObject = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.mainActivity.startActivity(localObject);
    }
}
