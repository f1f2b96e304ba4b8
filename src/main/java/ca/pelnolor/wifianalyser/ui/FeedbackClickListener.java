/*
 * Forwards a click to the main activity as the "feedback" action, reached through the held menu
 * fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final MenuFragment ref;
    FeedbackClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("feedback");
    }
}
