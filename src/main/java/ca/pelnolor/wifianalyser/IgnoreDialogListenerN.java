package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class IgnoreDialogListenerN implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    IgnoreDialogListenerN(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
