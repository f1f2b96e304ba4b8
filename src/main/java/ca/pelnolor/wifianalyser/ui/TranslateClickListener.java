/*
 * Forwards a click to the main activity as the "translate" action, reached through the held menu
 * fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class TranslateClickListener implements View.OnClickListener {
    final MenuFragment ref;
    TranslateClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("translate");
    }
}
