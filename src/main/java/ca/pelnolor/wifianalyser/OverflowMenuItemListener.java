/*
 * Forwards a tap on any popup menu item to the activity's onMenuSelected, reaching the activity
 * through the click listener that built the menu.
 */
package ca.pelnolor.wifianalyser;

import android.view.MenuItem;
import android.widget.PopupMenu;

class OverflowMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final OverflowMenuClickListener clickListener;

    OverflowMenuItemListener(OverflowMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        clickListener.mainActivity.onMenuSelected(item);
        // Returning true marks every item click as handled.
        return true;
    }
}
