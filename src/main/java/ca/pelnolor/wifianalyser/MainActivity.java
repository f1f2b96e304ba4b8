package ca.pelnolor.wifianalyser;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import ca.pelnolor.wifianalyser.core.AccessPoint;
import ca.pelnolor.wifianalyser.core.ChannelFilter;
import ca.pelnolor.wifianalyser.core.DrawableCache;
import ca.pelnolor.wifianalyser.core.TranslationStats;
import ca.pelnolor.wifianalyser.core.WifiConnection;
import ca.pelnolor.wifianalyser.db.VendorLookup;
import ca.pelnolor.wifianalyser.receiver.PeriodicUpdater;
import ca.pelnolor.wifianalyser.receiver.WifiConnectionReceiver;
import ca.pelnolor.wifianalyser.receiver.WifiScanReceiver;
import ca.pelnolor.wifianalyser.ui.BaseFragment;
import ca.pelnolor.wifianalyser.view.MySwitchButton;

import cz.brilalin.ping.PingSender;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

public class MainActivity extends FragmentActivity {

    static final int SCAN_INTERVAL = 2000;
    static final String[] STAR_COLORS = {"red", "orange", "yellow", "green"};
    static final int[] WIDTHS = {20, 40, 80, 160, 160};

    public int bannerLoads = 0;

    public ArrayList<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
    public ArrayList<ArrayList<Integer>> buckets = new ArrayList<ArrayList<Integer>>();
    public ArrayList<String> ssids = new ArrayList<String>();
    public ChannelFilter supportFreq = new ChannelFilter();
    public WifiConnection currentWifi = new WifiConnection();
    public VendorLookup vendorLookup;
    public WifiManager wifiManager;
    public DrawableCache drawableLoader;
    public DrawableCache starImages;

    public int bandMode = 24;
    public int selectedChannel = -1;
    public int detailChannel = -1;
    public int shownNetworkCount = 0;
    public int channelFilter = -1;
    public String channelFilterText = "";
    public int orderBy = 0;
    public int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    public int page = 1;
    public boolean filterEnabled = false;
    public boolean autoMode = false;
    public boolean firstRun = true;
    public boolean showBand24 = true;
    public boolean showBand5 = true;
    public boolean showHidden = false;

    public boolean locationGranted = false;
    public boolean fiveGhzSupported = false;
    public boolean bandRefreshNeeded = false;
    public boolean scanInProgress = false;
    public int refreshDelay = SCAN_INTERVAL;

    public String helpUrl = "";
    public AlertDialog dialog;
    public View menuButton;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public int adHeight = 0;

    ViewPager viewPager;
    MainPagerAdapter mainPagerAdapter;
    SinglePagerAdapter singlePagerAdapter;
    BaseFragment attachedFragment;
    MySwitchButton band24Button;
    MySwitchButton band5Button;
    WifiScanReceiver scanReceiver;
    WifiConnectionReceiver connectionReceiver;
    String language = "";
    final Handler handler = new Handler();
    final Timer timer = new Timer(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        language = settings.getString("language", "");
        if (!language.equals("")) {
            setLanguage(language);
        }
        setContentView(R.layout.activity_main);

        firstRun = settings.getBoolean("first_run", true);
        settings.edit().putBoolean("first_run", false).apply();
        helpUrl = getString(R.string.url_help);
        screenOrientation = getResources().getConfiguration().orientation;
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        vendorLookup = new VendorLookup(this);
        drawableLoader = new DrawableCache(this);
        starImages = new DrawableCache(this);

        mainPagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        singlePagerAdapter = new SinglePagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(mainPagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(1);

        band24Button = (MySwitchButton) findViewById(R.id.band24_button);
        band24Button.setColor(Color.RED);
        band24Button.setOnClickListener(new Channel24ClickListener(this));
        band5Button = (MySwitchButton) findViewById(R.id.band5_button);
        band5Button.setColor(Color.RED);
        band5Button.setOnClickListener(new Channel5ClickListener(this));
        fiveGhzSupported = wifiManager.is5GHzBandSupported();
        updateBandButtons(fiveGhzSupported);

        menuButton = findViewById(R.id.menu_button);
        menuButton.setOnClickListener(new OverflowMenuClickListener(this));
        adView = (AdView) findViewById(R.id.ad_view);

        scanReceiver = new WifiScanReceiver();
        scanReceiver.setActivity(this);
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        connectionReceiver = new WifiConnectionReceiver();
        connectionReceiver.setActivity(this);
        registerReceiver(connectionReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        handler.post(new PeriodicUpdater(this));

        timer.schedule(new RefreshTimerTask(this), 1000);
        new PingSender().send(this, getResources().getInteger(R.integer.app_id), getString(R.string.app_name),
                getPackageName(), getVersionName(), "", 0, 0, 0);

        loadInterstitialAd();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            onReady();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        if (!settings.getString("language", "").equals(language)) {
            recreate();
            return;
        }
        showBand24 = settings.getBoolean("show_band24", true);
        showBand5 = settings.getBoolean("show_band5", true);
        showHidden = settings.getBoolean("show_hidden", false);
        supportFreq.textSize = Integer.parseInt(settings.getString("text_size", "0"));
        drawableLoader.iconSize = (int) (getResources().getDimensionPixelSize(R.dimen.myFontSize) * (supportFreq.getTextSize() == 1 ? 1.3f : 1f));
        refreshFragments();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        unregisterReceiver(scanReceiver);
        unregisterReceiver(connectionReceiver);
        super.onDestroy();
    }

    public void setLanguage(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //the start of the work, once the interstitial is closed or none could be shown
    public void onReady() {
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_title)
                    .setMessage(R.string.permission_text)
                    .setPositiveButton(R.string.ok_string, new LocationPermissionRequestListener(this))
                    .setNeutralButton(R.string.help_string, new LocationPermissionClickListener(this))
                    .setOnCancelListener(new LocationPermissionCancelListener(this))
                    .show();
        } else {
            locationGranted = true;
            startWork();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        startWork();
    }

    //asks for location services and Wi-Fi when they are off, then scans
    void startWork() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isLocationEnabled()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.location_off_title)
                    .setMessage(R.string.location_off_text)
                    .setPositiveButton(R.string.open_settings_string, new OpenLocationSettingsListener(this))
                    .setNegativeButton(R.string.ignore_string, new IgnoreDialogListener(this))
                    .show();
        }
        if (!wifiManager.isWifiEnabled()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.wifi_off_title)
                    .setMessage(R.string.wifi_off_text)
                    .setPositiveButton(R.string.enable_wifi_string, new EnableWifiClickListener(this))
                    .setNegativeButton(R.string.ignore_string, new IgnoreWifiOffListener(this))
                    .show();
        }
        startScan();
    }

    public void startScan() {
        if (!scanInProgress) {
            scanInProgress = true;
            handler.postDelayed(new ScanRunnable(this), refreshDelay);
            refreshDelay = SCAN_INTERVAL;
        }
    }

    public boolean isSimulating() {
        return false;
    }

    public void enableFiveGhz() {
        fiveGhzSupported = true;
        bandRefreshNeeded = true;
    }

    public void updateBandButtons(boolean showFiveGhz) {
        band5Button.setVisibility(showFiveGhz ? View.VISIBLE : View.GONE);
        band24Button.setSelected(bandMode == 24);
        band5Button.setSelected(bandMode == 5);
    }

    public void setBandMode(int band) {
        bandMode = band;
        selectedChannel = -1;
        channelFilter = -1;
        updateBandButtons(fiveGhzSupported);
        refreshFragments();
    }

    //the selected channel is let go once no network is seen on it or across it
    public void updateSelection() {
        if (firstSeenOn(selectedChannel) < 0) {
            selectedChannel = -1;
        }
    }

    //the index of the first network seen on the frequency or across it, -1 none
    int firstSeenOn(int frequency) {
        for (int i = 0; i < accessPoints.size(); i++) {
            AccessPoint ap = accessPoints.get(i);
            if (ap.getRssi() != 0 && (ap.getFrequency() == frequency
                    || (ap.getRangeStart() < frequency && ap.getRangeEnd() > frequency))) {
                return i;
            }
        }
        return -1;
    }

    public void onDataChanged() {
        shownNetworkCount = accessPoints.size();
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void refreshConnectionInfo(String state, WifiInfo info) {
        if (state.equals("connected")) {
            currentWifi.update(info, wifiManager.getDhcpInfo());
            refreshConnectedNetwork();
        } else {
            currentWifi.clear();
        }
        refreshFragments();
    }

    public void refreshConnectedNetwork() {
        currentWifi.findIndex(accessPoints);
    }

    //runs each second: follows the connection and finds the connected network once it is scanned
    public void detectWifiConnection() {
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null && info.getBSSID() != null) {
            if (!info.getBSSID().equalsIgnoreCase(currentWifi.getBssid())) {
                refreshConnectionInfo("connected", info);
            } else if (currentWifi.getConnectedIndex() == -1) {
                refreshConnectedNetwork();
                if (currentWifi.getConnectedIndex() > -1) {
                    refreshFragments();
                }
            }
        } else if (currentWifi.getBssid().length() > 0) {
            refreshConnectionInfo("disconnected", null);
        }
    }

    public void refreshFragments() {
        BaseFragment fragment = (viewPager.getAdapter() == singlePagerAdapter) ? singlePagerAdapter.getCurrentFragment() : mainPagerAdapter.getCurrentFragment();
        if (fragment != null && fragment.isAdded() && fragment.rootView != null) {
            if (fragment != attachedFragment) {
                attachedFragment = fragment;
                fragment.attachActivity(this);
            }
            fragment.refresh();
        }
    }

    public void setPage(int position) {
        page = position;
    }

    public void setFilterEnabled(int state) {
        filterEnabled = (state != ViewPager.SCROLL_STATE_IDLE);
    }

    //opens the detail of the network at networkIndex
    public void selectChannel(int networkIndex) {
        detailChannel = networkIndex;
        viewPager.setAdapter(singlePagerAdapter);
        viewPager.setOnPageChangeListener(new PagerPageListener(this));
        refreshFragments();
    }

    //opens the detail of the first network seen on the selected channel
    public void showDetails() {
        int index = (detailChannel >= 0) ? detailChannel : firstSeenOn(selectedChannel);
        if (index >= 0) {
            selectChannel(index);
        }
    }

    public void showMainPage() {
        viewPager.setAdapter(mainPagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(1);
    }

    public String lookupVendor(String bssid) {
        return vendorLookup.lookupVendor(bssid);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void handleAction(String name) {
        Log.d("moje", "action " + name);
        if (name.equals("settings")) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (name.equals("translate")) {
            openUrl(getString(R.string.url_translate));
        } else if (name.equals("manual")) {
            openUrl(getString(R.string.url_manual));
        } else if (name.equals("moreapps")) {
            openUrl(getString(R.string.url_moreapps));
        } else if (name.equals("wlg")) {
            openUrl(getString(R.string.url_wlg));
        } else if (name.equals("rate")) {
            openUrl("market://details?id=" + getPackageName());
        } else if (name.equals("feedback")) {
            sendFeedback();
        } else if (name.equals("about")) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.app_name) + " " + getVersionName())
                    .setPositiveButton(R.string.close_string, new DismissDialogListener(this))
                    .setNegativeButton(R.string.about_feedback, new SendFeedbackClickListener(this))
                    .show();
        }
    }

    public void sendFeedback() {
        String about = getString(R.string.app_name) + " " + getVersionName();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, about);
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + about + "\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        startActivity(intent);
    }

    //the device language's coverage, counted against the default (English) texts
    public boolean hasEnoughTranslation() {
        Configuration configuration = new Configuration();
        configuration.setLocale(new Locale("en"));
        Context defaultContext = createConfigurationContext(configuration);
        return new TranslationStats(defaultContext, Locale.getDefault().getLanguage(), "en").getCoverage() >= 0.9f;
    }

    public void onMenuSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_export) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.menu_export)
                    .setItems(R.array.export_choices, new DialogChoiceListener(this))
                    .setNegativeButton(R.string.close_string, new CloseExportDialogListener(this))
                    .show();
        } else if (item.getItemId() == R.id.menu_14) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    //the networks as CSV: SSID, BSSID, vendor, frequency, channel, width, level, capabilities
    String getNetworksCsv() {
        StringBuilder csv = new StringBuilder("SSID,BSSID,Vendor,Frequency,Channel,Width,Level,Capabilities\n");
        for (int i = 0; i < accessPoints.size(); i++) {
            AccessPoint ap = accessPoints.get(i);
            csv.append(csvText(ap.getSsid())).append(',').append(ap.getBssid()).append(',')
                    .append(csvText(lookupVendor(ap.getBssid()))).append(',').append(ap.getFrequency()).append(',')
                    .append(ap.getChannel()).append(',').append(WIDTHS[ap.getWidthCode()]).append(',')
                    .append(ap.getRssi()).append(',').append(csvText(ap.getCapabilities())).append('\n');
        }
        return csv.toString();
    }

    static String csvText(String text) {
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }

    public void exportNetworks() {
        File file = new File(getExternalFilesDir(null), "networks.csv");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(getNetworksCsv());
            writer.close();
            Toast.makeText(this, getString(R.string.export_saved) + " " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.export_failed) + " " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void shareNetworks() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getNetworksCsv());
        startActivity(Intent.createChooser(intent, getString(R.string.menu_share)));
    }

    //loads the four star drawables of a band at the given size
    public void prepareStars(int band, int size) {
        for (int i = 0; i < STAR_COLORS.length; i++) {
            starImages.load("star_" + STAR_COLORS[i] + "_" + band, "star_" + STAR_COLORS[i], size);
        }
    }

    public boolean hasStars24() {
        return starImages.has("star_red_24");
    }

    public boolean hasStars5() {
        return starImages.has("star_red_5");
    }

    public void loadAdBanner() {
        adView.setAdListener(new AdLoadedListener(this));
        adView.loadAd();
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new MainAdClosedListener(this));
        interstitialAd.loadAd();
    }
}
