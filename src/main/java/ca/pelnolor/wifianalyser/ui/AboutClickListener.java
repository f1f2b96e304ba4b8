/*
 * Forwards a click to the main activity as the "about" action, reached through the held menu
 * fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MenuFragment ref;
    AboutClickListener(MenuFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.mainActivity.handleAction("about");
    }

}
