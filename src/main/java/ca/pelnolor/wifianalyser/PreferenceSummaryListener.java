package ca.pelnolor.wifianalyser;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.Log;

final class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener
{

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj)
    {
        String s = obj.toString();
        Log.d("moje","preference "+preference+" - value "+obj);
        if(preference instanceof ListPreference)
        {
            ListPreference listpreference = (ListPreference)preference;
            int i = listpreference.findIndexOfValue(s);
            CharSequence s1;
            if(i >= 0)
                s1 = listpreference.getEntries()[i];
            else
                s1 = null;
            preference.setSummary(s1);
        } else
        if(preference instanceof CheckBoxPreference)
        {
            SettingsActivity.preferenceChangeListener.onPreferenceChange(preference, Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getBoolean(preference.getKey(), true)));
        } else
        {
            preference.setSummary(s);
        }
        return true;
    }

    PreferenceSummaryListener()
    {
    }
}
