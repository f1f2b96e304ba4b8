/*
 * Settings screen built from preference headers, with a general page and a Wi-Fi page. On creation
 * it shows the Up button and applies any saved language by replacing the default locale and the
 * resources' configuration. Large screens show headers and pages side by side, and only the listed
 * fragments may be opened. The general page wires the language preference to close the activity on
 * change, and it keeps the text size summary in step with its value through the shared static
 * summary listener.
 */
package ca.pelnolor.wifianalyser;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import ca.pelnolor.wifianalyser.core.ThemedPreferenceActivity;

import java.util.List;
import java.util.Locale;

public class SettingsActivity extends ThemedPreferenceActivity {


    Context context;
    boolean vmdbOk=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     setupActionBar();
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        final String language =  settings.getString("language","");
        vmdbOk = settings.getBoolean("vmdbok",false);
        // An empty string, the default when no language has been saved, keeps the device locale.
        if(!language.equals(""))
        {
            setLanguage(language);
        }

        context = this;
    }
    public void setLanguage(String lang)
    {
        // Locale.setDefault changes the process-wide default, and updateConfiguration pushes the
        // locale into the base context's resources so that strings load in that language.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // The configuration object comes from getResources() and is changed in place before it is
        // applied.
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,   getBaseContext().getResources().getDisplayMetrics());
    }

    private void setupActionBar() {
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onIsMultiPane() {
        // The multi-pane layout is used only on extra-large screens.
        return isLargeScreen(this);
    }


    private static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits, so for example an xlarge layout (size value 4) passes
        // and a large one (3) does not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> target) {
        // Headers come from the pref_headers XML resource; each one names a fragment that
        // isValidFragment must accept.
        loadHeadersFromResource(R.xml.pref_headers, target);
    }


    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Fragment names not in this list are refused, so a new settings page must be added here
        // as well as to the headers.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFragment.class.getName().equals(fragmentName)
                || WifiPreferenceFragment.class.getName().equals(fragmentName)
                ;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
            setHasOptionsMenu(true);


            ListPreference myPref = (ListPreference) findPreference("language");
            // A language change finishes the activity through LanguageChangeListener.
            myPref.setOnPreferenceChangeListener(new LanguageChangeListener(this));

            // the text size's summary follows its value
            Preference textSize = findPreference("text_size");
            textSize.setOnPreferenceChangeListener(preferenceChangeListener);
            // Calling the listener once with the stored value (default "0") fills in the summary
            // before the user changes anything; after that it runs on each change.
            preferenceChangeListener.onPreferenceChange(textSize, PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("text_size", "0"));

        }


        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // Up from within this page starts SettingsActivity again instead of finishing.
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class WifiPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_wifi);
            setHasOptionsMenu(true);
        }


        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // At the activity level, Up simply finishes, going back to whatever started
                // settings.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One shared static instance serves both the text size preference and the checkbox branch of
     * PreferenceSummaryListener.
     */
    static Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceSummaryListener();
}
