/*
 * Reacts to a change of the language preference by closing the settings activity that hosts the
 * fragment.
 */
package ca.pelnolor.wifianalyser;

import android.preference.Preference;
import android.util.Log;

class LanguageChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity.GeneralPreferenceFragment fragment;

    LanguageChangeListener(SettingsActivity.GeneralPreferenceFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        Log.d("moje", "new lang: "+newValue);


        // Returning true lets the preference store the new value, which SettingsActivity.onCreate
        // reads back and applies when it next starts.
        fragment.getActivity().finish();
        return true;
    }

}
