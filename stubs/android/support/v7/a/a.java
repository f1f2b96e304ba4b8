// Stand-in for appcompat's ActionBar (shrunk name "a"), which no registry serves:
// hands on to the framework's action bar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // shows the Up button
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
