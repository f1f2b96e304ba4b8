/*
 * Measures how much of the app's string resources have text for a given language. The constructor
 * does all of the work once: it reflects over the fields of `R.string` and looks up each name in
 * both the default resources and a context set to the target locale. It counts the strings that
 * have default text, and the ones whose locale text is non-empty and differs from that default.
 * The getters only return what the constructor stored, so the figures never change after
 * construction.
 */
package ca.pelnolor.wifianalyser.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import ca.pelnolor.wifianalyser.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

public class TranslationStats {

    private Context context;
    private String language;
    private String defaultLanguage;
    /**
     * Coverage keeps this 1.0 when the language equals the default, when the API level is below 17
     * (the branch that needs `createConfigurationContext`), or when no string is counted.
     */
    private float coverage = 1.0f;
    private int total = 0;
    private int translated = 0;

    public TranslationStats() {

    }

    public TranslationStats(Context context, String language, String defaultLanguage) {
        this.language = language;
        this.defaultLanguage = defaultLanguage;
        this.context = context;
        // `language` must not be null, because `equals` is called on it.
        if (language.equals(defaultLanguage)) {
            coverage = 1.0f;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String defaultString = "";
            String translatedString = "";
            String id = "";
            int i = 0;

            String packageName = context.getPackageName();
            Configuration configuration = new Configuration();
            configuration.setLocale(new Locale(language));
            // Resources read through this context resolve as if the device locale were `language`,
            // so each string name returns that locale's text where it has one.
            Context translatedContext = context.createConfigurationContext(configuration);

            // Count app strings in the default resources and how many of them also resolve in the target locale
            for (Field f : R.string.class.getDeclaredFields()) {
                id = f.getName();
                // Names beginning with `abc_` are left out of both counts.
                if (!id.startsWith("abc_")) {
                    // Only static, non-private int fields are looked up as string ids; any other
                    // field is skipped.
                    if ((Modifier.isStatic(f.getModifiers())) && (!Modifier.isPrivate(f.getModifiers())) && (f.getType().equals(int.class))) {

                        // Reset before every lookup, so a failed or missing lookup reads as empty
                        // instead of carrying over the previous string.
                        defaultString = "";
                        try {
                            // `getIdentifier` returns 0 for an unknown name, so only positive ids
                            // are read.
                            i = context.getResources().getIdentifier(id, "string", packageName);
                            if (i > 0) {
                                defaultString = context.getString(i);
                            }
                        } catch (Exception e) {

                        }

                        translatedString = "";
                        try {
                            i = translatedContext.getResources().getIdentifier(id, "string", packageName);
                            if (i > 0) {
                                translatedString = translatedContext.getString(i);
                            }
                        } catch (Exception e) {

                        }

                        // A string counts only if it has default text, and counts as translated
                        // only if the locale text differs. A string whose locale text matches the
                        // default, such as a name left unchanged, counts as missing.
                        if (defaultString.length() > 0) {
                            total++;
                            if (translatedString.length() > 0 && !translatedString.equals(defaultString)) {
                                translated++;
                            }

                        }

                    }
                }

            }
            if (total > 0) {
                // Example: 150 translated of 200 counted gives 0.75.
                coverage = ((float) translated) / ((float) total);
            }


        }

    }

    public String getLanguage() {
        return language;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public float getCoverage() {
        return coverage;
    }

    public int getTotal() {
        return total;
    }

    public int getTranslated() {
        return translated;
    }

    /**
     * Includes strings whose locale text equals the default text.
     */
    public int getMissing() {
        return (total - translated);
    }

}
