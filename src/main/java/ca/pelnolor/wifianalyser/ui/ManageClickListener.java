/*
 * Opens the held detail fragment's manage dialog each time the attached view is clicked.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ManageClickListener implements View.OnClickListener {
    final DetailFragment ref;
    ManageClickListener(DetailFragment ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        ref.showManageDialog();
    }


}
