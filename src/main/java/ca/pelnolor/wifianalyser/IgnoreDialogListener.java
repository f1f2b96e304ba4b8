package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    IgnoreDialogListener(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
