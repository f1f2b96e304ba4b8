/*
 * Builds and shows a fresh overflow popup menu anchored to the activity's menu button on every
 * tap, handing item clicks back to the activity through OverflowMenuItemListener.
 */
package ca.pelnolor.wifianalyser;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

class OverflowMenuClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    OverflowMenuClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(mainActivity, mainActivity.menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_main, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new OverflowMenuItemListener(this));
        Menu menu = popupMenu.getMenu();

        // The menu_14 item is made visible only when the activity reports enough translation;
        // otherwise it keeps the visibility set in the menu resource.
        if (mainActivity.hasEnoughTranslation()) {
            menu.findItem(R.id.menu_14).setVisible(true);
        }
        popupMenu.show();
    }
}
