// Stand-in for appcompat's PopupMenu.OnMenuItemClickListener (shrunk name "du"), which no registry serves.
package android.support.v7.widget;

import android.view.MenuItem;

public interface du {
    boolean a(MenuItem item);
}
