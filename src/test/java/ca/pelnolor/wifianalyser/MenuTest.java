package ca.pelnolor.wifianalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import ca.pelnolor.wifianalyser.core.TranslationStats;
import ca.pelnolor.wifianalyser.view.SignalyView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getAction() + " " + (intent.getData() != null ? intent.getDataString() : intent.getComponent().getShortClassName());
    }

    @Test
    public void menuPageActionsStartTheirIntentsAndDialogs() {
        MainActivity activity = TestSupport.start();
        activity.viewPager.setCurrentItem(4, false);
        TestSupport.idle();

        activity.findViewById(R.id.about_settings_btn).performClick();
        assertEquals("null .SettingsActivity", started(activity));
        activity.findViewById(R.id.about_translate_btn).performClick();
        assertEquals("android.intent.action.VIEW " + activity.getString(R.string.url_translate), started(activity));
        activity.findViewById(R.id.about_manual_btn).performClick();
        assertEquals("android.intent.action.VIEW " + activity.getString(R.string.url_manual), started(activity));
        activity.findViewById(R.id.about_more_apps_btn).performClick();
        assertEquals("android.intent.action.VIEW " + activity.getString(R.string.url_moreapps), started(activity));
        activity.findViewById(R.id.about_wlg_btn).performClick();
        assertEquals("android.intent.action.VIEW " + activity.getString(R.string.url_wlg), started(activity));
        activity.findViewById(R.id.about_rate_btn).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=ca.pelnolor.wifianalyser", started(activity));

        activity.findViewById(R.id.about_feedback_btn).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" 1.0"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android "));

        activity.findViewById(R.id.about_about_btn).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wi-Fi Analyser 1.0", shadowOf(about).getMessage().toString());
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.about_about_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static PopupMenu openOverflow(MainActivity activity) {
        activity.menuButton.performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void exportWritesTheNetworksAndShareSendsTheSameRows() throws Exception {
        MainActivity activity = TestSupport.start();
        TestSupport.scan(TestSupport.scanResult("alpha, \"home\"", "f4:f2:6d:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 5180, 1, 5190));

        PopupMenu popup = openOverflow(activity);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_export));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.idle();

        File file = new File(activity.getExternalFilesDir(null), "networks.csv");
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertEquals("SSID,BSSID,Vendor,Frequency,Channel,Width,Level,Capabilities\n"
                + "\"alpha, \"\"home\"\"\",f4:f2:6d:00:00:01,\"TP-LINK TECHNOLOGIES CO.,LTD.\",5180,36,40,-50,\"[WPA2-PSK-CCMP][ESS]\"\n", csv);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(file.getAbsolutePath()));

        popup = openOverflow(activity);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_export));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(csv, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void languageItemShowsOnlyForAWellTranslatedLanguage() {
        MainActivity activity = TestSupport.start();
        Locale.setDefault(new Locale("de"));
        Menu menu = openOverflow(activity).getMenu();
        assertFalse(menu.findItem(R.id.menu_14).isVisible());

        Locale.setDefault(new Locale("cs"));
        menu = openOverflow(activity).getMenu();
        assertTrue(menu.findItem(R.id.menu_14).isVisible());
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.menu_14));
        assertEquals("null .SettingsActivity", started(activity));
    }

    @Test
    public void translationStatsCountOnlyTextsThatDiffer() {
        TranslationStats english = new TranslationStats(RuntimeEnvironment.getApplication(), "en", "en");
        assertEquals(1.0f, english.getCoverage(), 0f);

        TranslationStats czech = new TranslationStats(RuntimeEnvironment.getApplication(), "cs", "en");
        assertTrue(czech.getTotal() > 0);
        assertTrue(czech.getMissing() > 0);
        assertTrue(czech.getCoverage() >= 0.9f);

        TranslationStats german = new TranslationStats(RuntimeEnvironment.getApplication(), "de", "en");
        assertEquals(czech.getTotal(), german.getTotal());
        assertEquals(0, german.getTranslated());
    }

    @Test
    public void largeTextSizeReachesTheCharts() {
        ActivityController<MainActivity> controller = TestSupport.startController();
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putString("text_size", "1").commit();
        controller.pause().resume();
        TestSupport.idle();

        SignalyView graph = (SignalyView) controller.get().findViewById(R.id.signaly_view_id);
        assertEquals(1.3f, graph.fontScale, 0f);
    }

    @Test
    public void choosingCzechShowsCzechLabelsAfterTheRecreate() {
        ActivityController<MainActivity> controller = TestSupport.startController();
        SettingsActivity headers = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(2, headers.getListAdapter().getCount());
        Intent intent = new Intent(controller.get(), SettingsActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SettingsActivity.GeneralPreferenceFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        TestSupport.idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        assertEquals("Normal", fragment.findPreference("text_size").getSummary().toString());
        ListPreference language = (ListPreference) fragment.findPreference("language");
        if (language.getOnPreferenceChangeListener().onPreferenceChange(language, "cs")) {
            language.setValue("cs");
        }
        assertTrue(settings.isFinishing());

        controller.pause().resume();
        TestSupport.idle();
        assertEquals("Nabídka", ((TextView) controller.get().findViewById(R.id.menu_button)).getText().toString());
    }
}
