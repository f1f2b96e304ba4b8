/*
 * Dialog button handler whose click does nothing; it keeps a reference to the activity but never
 * reads it.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    IgnoreDialogListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
