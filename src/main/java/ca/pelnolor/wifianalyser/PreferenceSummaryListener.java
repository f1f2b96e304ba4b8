/*
 * Updates a preference's summary text to match its newly chosen value. List preferences show the
 * label of the chosen entry, checkbox preferences are passed on to the shared listener in
 * SettingsActivity with their stored boolean, and any other preference shows the value's text.
 */
package ca.pelnolor.wifianalyser;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.Log;

final class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener
{

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        String value = newValue.toString();
        Log.d("moje","preference "+preference+" - value "+newValue);
        if(preference instanceof ListPreference)
        {
            ListPreference listPreference = (ListPreference)preference;
            // findIndexOfValue returns -1 for a value that is not among the entry values, which
            // clears the summary instead of indexing out of range.
            int index = listPreference.findIndexOfValue(value);
            CharSequence summary;
            if(index >= 0)
                summary = listPreference.getEntries()[index];
            else
                summary = null;
            preference.setSummary(summary);
        } else
        if(preference instanceof CheckBoxPreference)
        {
            SettingsActivity.preferenceChangeListener.onPreferenceChange(preference, Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getBoolean(preference.getKey(), true)));
        } else
        {
            preference.setSummary(value);
        }
        // Returning true lets the new value be saved, whichever branch ran.
        return true;
    }

    PreferenceSummaryListener()
    {
    }
}
