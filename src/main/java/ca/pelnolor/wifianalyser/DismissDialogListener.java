package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    DismissDialogListener(MainActivity paramMainActivity) {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.mainActivity.dialog.dismiss();
    }
}
