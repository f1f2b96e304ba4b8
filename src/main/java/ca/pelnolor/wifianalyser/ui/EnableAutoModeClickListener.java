/*
 * Turns auto mode on in the held recommendation fragment on each click, the counterpart of
 * DisableAutoModeClickListener.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class EnableAutoModeClickListener implements View.OnClickListener {
    final RecommendationFragment ref;
    EnableAutoModeClickListener(RecommendationFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.setAutoMode(true);
    }


}
