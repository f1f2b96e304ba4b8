package ca.pelnolor.wifianalyser;

import android.support.v7.widget.ds;
import android.view.Menu;
import android.view.View;

class OverflowMenuClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    OverflowMenuClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        ds popupMenu = new ds(mainActivity, mainActivity.menuButton);
        popupMenu.b().inflate(R.menu.menu_main, popupMenu.a());
        popupMenu.a(new OverflowMenuItemListener(this));
        Menu menu = popupMenu.a();

        if (mainActivity.hasEnoughTranslation()) {
            menu.findItem(R.id.menu_14).setVisible(true);
        }
        popupMenu.c();
    }
}
