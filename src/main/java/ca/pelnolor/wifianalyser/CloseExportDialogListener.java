package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class CloseExportDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    CloseExportDialogListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
