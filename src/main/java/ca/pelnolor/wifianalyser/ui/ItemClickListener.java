/*
 * Passes the clicked view's tag, parsed as an integer index, to the fragment's selectSignal; a
 * non-numeric tag makes parseInt throw.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DetailFragment fragment;
    ItemClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.selectSignal(Integer.parseInt(v.getTag().toString()));
    }
}
