/*
 * Turns auto mode off on the held recommendation fragment each time the attached view is clicked.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class DisableAutoModeClickListener implements View.OnClickListener {
    final RecommendationFragment ref;
    DisableAutoModeClickListener(RecommendationFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.setAutoMode(false);
    }


}
