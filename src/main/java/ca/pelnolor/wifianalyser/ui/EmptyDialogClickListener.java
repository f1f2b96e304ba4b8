/*
 * Dialog click handler that does nothing on any button press, holding the DetailFragment it was
 * built with.
 */
package ca.pelnolor.wifianalyser.ui;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final DetailFragment fragment;
    EmptyDialogClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
