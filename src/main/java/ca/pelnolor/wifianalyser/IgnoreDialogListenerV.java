package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class IgnoreDialogListenerV implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    IgnoreDialogListenerV(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
