package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class StartScanClickListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    StartScanClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int choice) {
        this.mainActivity.sendFeedback();
    }
}
