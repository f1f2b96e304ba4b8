package ca.pelnolor.wifianalyser.core;

import android.app.ActionBar;
import android.preference.PreferenceActivity;

//a PreferenceActivity that hands out its action bar under the support library's name
public class ThemedPreferenceActivity extends PreferenceActivity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
