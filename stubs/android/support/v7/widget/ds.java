// Stand-in for appcompat's PopupMenu (shrunk name "ds"), which no registry serves:
// hands on to the framework's PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

public class ds {
    private final PopupMenu popupMenu;

    public ds(Context context, View anchor) {
        popupMenu = new PopupMenu(context, anchor);
    }

    public Menu a() {
        return popupMenu.getMenu();
    }

    public MenuInflater b() {
        return popupMenu.getMenuInflater();
    }

    public void a(du listener) {
        popupMenu.setOnMenuItemClickListener(listener::a);
    }

    public void c() {
        popupMenu.show();
    }
}
