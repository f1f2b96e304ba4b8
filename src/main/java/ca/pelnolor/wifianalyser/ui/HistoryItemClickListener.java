/*
 * Passes the channel number held in a clicked view's tag to the main activity's selectChannel.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryFragment fragment;
    HistoryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The tag's text must be a decimal integer; otherwise parseInt throws
        // NumberFormatException.
        fragment.mainActivity.selectChannel(Integer.parseInt(v.getTag().toString()));
    }
}
