package ca.pelnolor.wifianalyser.ui;

import android.content.DialogInterface;

class RouterPageDialogListener implements DialogInterface.OnClickListener {
    final DetailFragment activity;
    RouterPageDialogListener(DetailFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mainActivity.openUrl("http://" + activity.mainActivity.currentWifi.getGateway() + "/");
    }
}
