/*
 * Shared base for the app's fragments. It keeps the host `MainActivity`, its context, the inflated
 * root view, and two label strings that subclasses reuse as scratch space. `refresh` and
 * `attachActivity` are empty hooks that subclasses override.
 */
package ca.pelnolor.wifianalyser.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import ca.pelnolor.wifianalyser.MainActivity;

public class BaseFragment extends Fragment {
    public MainActivity mainActivity;
    public String label = "";
    public String securityLabel = "";
    public Context context;
    public View rootView;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context=context;
        // The host must be a `MainActivity`; any other activity makes this cast throw.
        mainActivity = (MainActivity) context;
    }
    public void attachActivity(MainActivity mainActivity) {
    }

    public void refresh() {
    }

    /**
     * True only after attachment and once the host's `accessPoints` list exists; the list may
     * still be empty.
     */
    public boolean isReady() {
        boolean result = false;

        if (mainActivity != null) {
            if (mainActivity.accessPoints != null) {
                result = true;
            }
        }

        return result;
    }


    /**
     * Returns the named string resource, or the name itself when no resource matches. Returns ""
     * when not attached or when the lookup throws.
     */
    public String getStringByName(String stringName) {
        String result = "";

        if (mainActivity != null) {
            try {

                String package_name = mainActivity.getApplicationContext().getPackageName();

                int str_id = getResources().getIdentifier(stringName, "string", package_name);
                if (str_id != 0) {
                    result = mainActivity.getApplicationContext().getString(str_id);
                } else {
                    result = stringName;
                }
            } catch (Exception ex) {

            }
        }
        return result;
    }
}
