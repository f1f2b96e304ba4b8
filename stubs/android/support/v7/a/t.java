// Stand-in for appcompat's AlertDialog.Builder (shrunk name "t"), which no registry serves:
// hands on to the framework's AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

public class t {
    private final AlertDialog.Builder builder;

    public t(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    // title
    public t a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    // message
    public t b(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    // positive button
    public t a(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    // negative button
    public t b(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    // single choice list from an adapter
    public t a(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(adapter, checkedItem, listener);
        return this;
    }

    // single choice list from an array resource
    public t a(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(itemsId, checkedItem, listener);
        return this;
    }

    // shows the dialog
    public s c() {
        return new s(builder.show());
    }
}
