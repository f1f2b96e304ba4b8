package ca.pelnolor.wifianalyser;

import android.support.v7.widget.du;
import android.view.MenuItem;

class OverflowMenuItemListener implements du {
    final OverflowMenuClickListener clickListener;

    OverflowMenuItemListener(OverflowMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean a(MenuItem item) {
        clickListener.mainActivity.onMenuSelected(item);
        return true;
    }
}
