package ca.pelnolor.wifianalyser.core;

import android.preference.PreferenceActivity;

//the base of the settings screen: the framework's PreferenceActivity, with its own action bar
public class ThemedPreferenceActivity extends PreferenceActivity {
}
