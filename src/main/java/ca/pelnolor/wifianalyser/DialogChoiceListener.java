/*
 * Routes a choice from the activity's list dialog to either exporting or sharing the networks,
 * then closes the dialog.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;
import android.util.Log;

class DialogChoiceListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    DialogChoiceListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Log.d("moje", "onclick " + which);
        // which is the index of the chosen item: 0 exports, 1 shares, and any other value only
        // dismisses.
        switch (which)
        {
        case 0:
            this.mainActivity.exportNetworks();
            break;
        case 1:
            this.mainActivity.shareNetworks();
            break;
        default:
            break;
        }
        // The dialog stored on the activity is the one dismissed, not the dialog argument.
        this.mainActivity.dialog.dismiss();
    }

}
