package ca.pelnolor.wifianalyser.core;

import android.app.ActionBar;
import android.preference.PreferenceActivity;

//a PreferenceActivity that hands out its action bar as the support library's action bar
public class ThemedPreferenceActivity extends PreferenceActivity {

    public android.support.v7.a.a getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        return new android.support.v7.a.a(actionBar);
    }
}
