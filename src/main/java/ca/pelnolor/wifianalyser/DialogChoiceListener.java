package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;
import android.util.Log;

class DialogChoiceListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    DialogChoiceListener(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        Log.d("moje", "onclick " + paramInt);
        switch (paramInt)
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
        this.mainActivity.dialog.dismiss();
    }

}
