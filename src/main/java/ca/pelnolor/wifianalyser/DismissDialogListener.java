/*
 * Dialog button handler that closes the dialog held in the activity's dialog field, whichever
 * button was pressed.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    DismissDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.mainActivity.dialog.dismiss();
    }
}
