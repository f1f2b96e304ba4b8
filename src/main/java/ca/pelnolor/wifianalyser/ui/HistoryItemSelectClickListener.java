/*
 * Handles a click by selecting the channel whose number is stored as the clicked view's tag.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class HistoryItemSelectClickListener implements View.OnClickListener {
    final HistoryFragment fragment;
    HistoryItemSelectClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // A view with no tag throws NullPointerException here, before any parsing happens.
        fragment.mainActivity.selectChannel(Integer.parseInt(v.getTag().toString()));
    }
}
