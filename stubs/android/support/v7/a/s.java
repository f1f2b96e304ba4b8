// Stand-in for appcompat's AlertDialog (shrunk name "s"), which no registry serves:
// the shown framework dialog.
package android.support.v7.a;

import android.app.AlertDialog;

public class s {
    private final AlertDialog dialog;

    public s(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
