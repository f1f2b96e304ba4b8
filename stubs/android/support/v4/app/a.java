// Stand-in for the support library's ActivityCompat (shrunk name "a"), which no registry serves
// under this name: hands the permission request on to the framework.
package android.support.v4.app;

import android.app.Activity;

public class a {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
