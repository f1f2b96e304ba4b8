package ca.pelnolor.wifianalyser.ui;

import android.content.DialogInterface;

class RouterPageDialogListener implements DialogInterface.OnClickListener {
    final DetailFragment fragment;
    RouterPageDialogListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the gateway address over plain http, inserted into the URL exactly as returned.
        fragment.mainActivity.openUrl("http://" + fragment.mainActivity.currentWifi.getGateway() + "/");
    }
}
