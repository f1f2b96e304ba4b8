/*
 * Forwards a click to the main activity as the "rate" action, reached through the held menu
 * fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final MenuFragment ref;
    RateClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("rate");
    }
}
