package ca.pelnolor.wifianalyser.ui;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final DetailFragment activity;
    EmptyDialogClickListener(DetailFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
