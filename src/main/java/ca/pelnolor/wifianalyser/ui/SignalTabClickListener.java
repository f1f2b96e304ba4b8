/*
 * Selects a signal in the held detail fragment, using the number stored as the clicked view's tag.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class SignalTabClickListener implements View.OnClickListener {
    final DetailFragment ref;
    SignalTabClickListener(DetailFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        // The tag's text must be a decimal int, or parseInt throws NumberFormatException.
        ref.selectSignal(Integer.parseInt(view.getTag().toString()));
    }


}
