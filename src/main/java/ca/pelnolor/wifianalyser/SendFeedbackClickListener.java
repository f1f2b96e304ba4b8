/*
 * Dialog button handler that calls the activity's sendFeedback, whatever button index it receives.
 */
package ca.pelnolor.wifianalyser;

import android.content.DialogInterface;

class SendFeedbackClickListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    SendFeedbackClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int choice) {
        this.mainActivity.sendFeedback();
    }
}
