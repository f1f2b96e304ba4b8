/*
 * Click handler that calls onReset on the stored fragment each time the attached view is tapped.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final DetailFragment fragment;
    RefreshClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onReset();
    }
}
