/*
 * Shows the detail page for the single access point indexed by `mainActivity.detailChannel`. The
 * page holds quality and history views, the SSID, frequency, channel and width, the BSSID with its
 * vendor, the security tags and the device's own connection info. A top strip of buttons lists
 * networks at or around the selected frequency, so the user can switch between them. `mode` picks
 * the default panel (0) or the details panel (1) and the matching toggle button. `setMode` records
 * the index it was applied for, so that `refresh` returns to mode 0 whenever the selection
 * changes. Clicks are handled by listener objects that receive this fragment.
 */
package ca.pelnolor.wifianalyser.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.pelnolor.wifianalyser.MainActivity;
import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.core.AccessPoint;
import ca.pelnolor.wifianalyser.view.DetailHistoryView;
import ca.pelnolor.wifianalyser.view.DetailQualityView;
import ca.pelnolor.wifianalyser.view.SelectionButton;

public class DetailFragment extends BaseFragment {

    TextView textView;
    AccessPoint signal;
    DetailQualityView qualityView;
    DetailHistoryView historyView;
    /**
     * Scratch sizes read from container views during `refresh`; they are 0 until the layout has
     * been measured.
     */
    int width = 0;
    int height = 0;

    Button btn;
    LinearLayout layoutView;
    AlertDialog alert;

    /**
     * Copy of `detailChannel` taken at the last `refresh` that showed a network.
     */
    int selectedIndex=-1;

    /**
     * 1 shows the details panel; any other value shows the default panel.
     */
    private int mode = 0;
    /**
     * Value of `detailChannel` when `setMode` last ran; `refresh` compares against it.
     */
    private int lastSelectedIndex = -1;



    public static DetailFragment newInstance(int index) {
        return new DetailFragment();
    }


    /**
     * Resets the mode when the selection changed, fills the page when a network is selected, and
     * always rebuilds the top strip. The signal section and the connection section have separate
     * try blocks, so a failure in one still lets the other fill in.
     */
    @Override
    public void refresh() {
        super.refresh();

        if (lastSelectedIndex != mainActivity.detailChannel) {
            setMode(0);
        }

        if (mainActivity.detailChannel >=0){

            selectedIndex=mainActivity.detailChannel;
            // `detailChannel` must be a valid index into `accessPoints`; this lookup sits outside
            // the try blocks.
            signal = mainActivity.accessPoints.get(selectedIndex);

            try {

                width = ((RelativeLayout) rootView.findViewById(R.id.detail_quality_view_over)).getWidth();
                height = ((LinearLayout) rootView.findViewById(R.id.detail_leftblock_over)).getHeight();

                // The quality view is square, with its side the smaller of the container width and
                // the left block height. Example: 300 wide and 240 tall gives 240 by 240.
                if (width > height) width = height;

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, width);

                qualityView = (DetailQualityView) rootView.findViewById(R.id.detail_quality_view_id);
                qualityView.setMainActivity(mainActivity);
                qualityView.setSignal(signal);
                qualityView.setLayoutParams(param);
                qualityView.invalidate();

                width = ((LinearLayout) rootView.findViewById(R.id.detail_history_over)).getWidth();
                // The history view is a quarter as tall as it is wide; a width of 400 gives a
                // height of 100.
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width, (int) (width * 0.25f));
                historyView = (DetailHistoryView) rootView.findViewById(R.id.detail_history_view_id);
                historyView.setMainActivity(mainActivity);
                historyView.setSignal(signal);
                historyView.setLayoutParams(param2);
                historyView.invalidate();

                textView = (TextView) rootView.findViewById(R.id.detail_title);
                textView.setText(signal.getSsid());



                textView = (TextView) rootView.findViewById(R.id.detail_title_info);
                // The "connected" caption appears only when the shown network is the one the
                // device is connected to.
                if (mainActivity.currentWifi.getConnectedIndex() == selectedIndex) {
                    textView.setText(getStringByName("connected_network"));
                } else {
                    textView.setText("");
                }

                label = "";
                // Width codes 0, 1 and 2 give 20, 40 and 80 MHz, and both 3 and 4 give 160 MHz;
                // any other code leaves the suffix empty.
                if (signal.getWidthCode() == 0) {
                    label = " (w: 20Mhz)";
                } else if (signal.getWidthCode() == 1) {
                    label = " (w: 40Mhz)";
                } else if (signal.getWidthCode() == 2) {
                    label = " (w: 80Mhz)";
                } else if ((signal.getWidthCode() == 3) || (signal.getWidthCode() == 4)) {
                    label = " (w: 160Mhz)";
                }


                textView = (TextView) rootView.findViewById(R.id.detail_item_freq);
                textView.setText(signal.getFrequency() + " (ch: " + signal.getChannel() + ")" + label);


                textView = (TextView) rootView.findViewById(R.id.detail_item_mac);
                textView.setText(signal.getBssid());

                label = mainActivity.lookupVendor(signal.getBssid());
                textView = (TextView) rootView.findViewById(R.id.detail_item_vendor);
                textView.setText(label);

                // Keeps only the first dash-separated word of each bracketed tag. Example:
                // "[WPA2-PSK-CCMP][ESS]" splits into "[WPA2-PSK-CCMP" and "[ESS", which gives
                // "WPA2 ESS " with a trailing space.
                String[] separated = signal.getCapabilities().split("]");

                label = "";
                securityLabel = "";
                for (int jj = 0; jj < separated.length; jj++) {
                    label = separated[jj].replace("[", "");
                    label = label.split("-")[0];
                    if (label.length() > 0) {
                        securityLabel += (label + " ");
                    }
                }

                textView = (TextView) rootView.findViewById(R.id.detail_item_security);
                textView.setText(securityLabel);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // These rows describe the device's current connection, whichever network is
                // selected.
                textView = (TextView) rootView.findViewById(R.id.detail_item_ip);
                textView.setText(mainActivity.currentWifi.getIpAddress());

                textView = (TextView) rootView.findViewById(R.id.detail_item_linkspeed);
                textView.setText(String.valueOf(mainActivity.currentWifi.getLinkSpeed()) + " Mbps");

                textView = (TextView) rootView.findViewById(R.id.detail_item_gw);
                textView.setText(mainActivity.currentWifi.getGateway());

                textView = (TextView) rootView.findViewById(R.id.detail_item_dns);
                textView.setText(mainActivity.currentWifi.getDns());

                // An empty own MAC hides the own MAC and vendor rows. The else branch makes them
                // visible again, because an earlier refresh may have hidden them.
                if (mainActivity.currentWifi.getMacAddress().length() == 0) {
                    textView = (TextView) rootView.findViewById(R.id.detail_item_mymac_title);
                    textView.setVisibility(View.GONE);
                    textView = (TextView) rootView.findViewById(R.id.detail_item_mymac);
                    textView.setVisibility(View.GONE);
                    textView = (TextView) rootView.findViewById(R.id.detail_item_myvendor_title);
                    textView.setVisibility(View.GONE);
                    textView = (TextView) rootView.findViewById(R.id.detail_item_myvendor);
                    textView.setVisibility(View.GONE);

                } else {
                    textView = (TextView) rootView.findViewById(R.id.detail_item_mymac);
                    textView.setText(mainActivity.currentWifi.getMacAddress());

                    textView = (TextView) rootView.findViewById(R.id.detail_item_myvendor);
                    textView.setText(mainActivity.vendorLookup.lookupVendor(mainActivity.currentWifi.getMacAddress()));


                    textView = (TextView) rootView.findViewById(R.id.detail_item_mymac_title);
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) rootView.findViewById(R.id.detail_item_mymac);
                    textView.setVisibility(View.VISIBLE);

                    textView = (TextView) rootView.findViewById(R.id.detail_item_myvendor_title);
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) rootView.findViewById(R.id.detail_item_myvendor);
                    textView.setVisibility(View.VISIBLE);

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Runs even when no network is selected, so the strip always matches the current list.
        updateTopMenu();
    }

    /**
     * Clears and rebuilds the strip on every call, using only access points in the current
     * `bandMode`. Each button's tag holds its index into `accessPoints`. `selectedChannel` is
     * compared with frequencies and ranges, so it holds a frequency, and -1 means no filter.
     */
    public void updateTopMenu() {
        if (mainActivity != null) {
            if (mainActivity.accessPoints != null) {
                LinearLayout myView = (LinearLayout) rootView.findViewById(R.id.detail_topmenu_id);
                myView.removeAllViews();
                myView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int buttonCount = 0;
                // Visible networks on the selected frequency, then overlapping ones ("*"), then hidden ones ("-")
                if (mainActivity.accessPoints.size() > 0) {
                    for (int i = 0; i < mainActivity.accessPoints.size(); i++) {
                        if (mainActivity.bandMode == mainActivity.accessPoints.get(i).getBand()) {
                            if (mainActivity.accessPoints.get(i).getRssi() != 0) {
                                // First pass: networks with a non-zero RSSI centred on the
                                // selected frequency, or every such network when no frequency is
                                // selected.
                                if (((mainActivity.accessPoints.get(i).getFrequency() == mainActivity.selectedChannel) || (mainActivity.selectedChannel == -1))) {
                                    SelectionButton button = new SelectionButton(context, null);
                                    button.setText(mainActivity.accessPoints.get(i).getSsid());
                                    button.setTransformationMethod(null);
                                    button.setColor(mainActivity.accessPoints.get(i).getColor());
                                    button.setMinimumHeight(0);
                                    button.setTag(i);
                                    button.setOnClickListener(new SignalTabClickListener(this));
                                    myView.addView(button, param);
                                    buttonCount += 1;
                                }
                            }

                        }
                    }

                    // Second pass, only with a frequency selected: networks with a non-zero RSSI
                    // whose range strictly contains that frequency but whose centre differs.
                    // Example: a range of 2402 to 2432 centred on 2417, with 2412 selected, is
                    // included.
                    if (mainActivity.selectedChannel >= 0) {
                        for (int i = 0; i < mainActivity.accessPoints.size(); i++) {
                            if (mainActivity.bandMode == mainActivity.accessPoints.get(i).getBand()) {
                                if (mainActivity.accessPoints.get(i).getRssi() != 0) {
                                    if ((mainActivity.accessPoints.get(i).getRangeStart() < mainActivity.selectedChannel) && (mainActivity.accessPoints.get(i).getRangeEnd() > mainActivity.selectedChannel) && (mainActivity.accessPoints.get(i).getFrequency() != mainActivity.selectedChannel)) {
                                        SelectionButton button = new SelectionButton(context, null);
                                        button.setText("*" + mainActivity.accessPoints.get(i).getSsid());
                                        button.setTransformationMethod(null);
                                        button.setColor(mainActivity.accessPoints.get(i).getColor());
                                        button.setMinimumHeight(0);
                                        button.setTag(i);
                                        button.setOnClickListener(new ItemClickListener(this));
                                        myView.addView(button, param);
                                        buttonCount += 1;
                                    }

                                }

                            }
                        }
                    }

                    for (int i = 0; i < mainActivity.accessPoints.size(); i++) {
                        if (mainActivity.bandMode == mainActivity.accessPoints.get(i).getBand()) {
                            if (mainActivity.accessPoints.get(i).getRssi() == 0) {
                                // Third pass: zero-RSSI networks. Because of how the parentheses
                                // group, one matches when no frequency is selected, when its range
                                // strictly contains the frequency, or when its centre equals the
                                // frequency.
                                if ((mainActivity.selectedChannel == -1) || ((mainActivity.accessPoints.get(i).getRangeStart() < mainActivity.selectedChannel) && (mainActivity.accessPoints.get(i).getRangeEnd() > mainActivity.selectedChannel) || (mainActivity.accessPoints.get(i).getFrequency() == mainActivity.selectedChannel))) {
                                    SelectionButton button = new SelectionButton(context, null);
                                    button.setText("-" + mainActivity.accessPoints.get(i).getSsid());
                                    button.setTransformationMethod(null);
                                    button.setColor(mainActivity.accessPoints.get(i).getColor());
                                    button.setMinimumHeight(0);
                                    button.setTag(i);
                                    button.setOnClickListener(new ItemSelectClickListener(this));
                                    myView.addView(button, param);
                                    buttonCount += 1;
                                }

                            }

                        }

                    }


                }


                // The strip is shown only when there is more than one button; a single button has
                // nothing to switch to.
                if (buttonCount > 1) {
                    ((LinearLayout) rootView.findViewById(R.id.detail_topmenu_over)).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) rootView.findViewById(R.id.detail_topmenu_over)).setVisibility(View.GONE);
                }


            }
        }
    }

    /**
     * Leaves the detail page and keeps the shown network's frequency as `selectedChannel`, so the
     * main page stays filtered on it. Does nothing when no network is selected.
     */
    public void clearSelection() {

        if (mainActivity.detailChannel >= 0) {
            mainActivity.selectedChannel = mainActivity.accessPoints.get(mainActivity.detailChannel).getFrequency();
            mainActivity.detailChannel = -1;
            mainActivity.showMainPage();


        }
    }


    /**
     * `refresh` already resets the mode when the index changed. The final `setMode(0)` also resets
     * it when the same network is chosen again, and records the index.
     */
    public void selectSignal(int index) {
        mainActivity.detailChannel = index;

        refresh();
        refreshButtonsIfSelected();


        setMode(0);
    }

    @Override
    public void attachActivity(MainActivity mainActivity) {
        super.attachActivity(mainActivity);
        refreshButtonsIfSelected();
    }

    /**
     * Toggle buttons are only updated while a network is selected.
     */
    public void refreshButtonsIfSelected() {
        if (mainActivity.detailChannel >= 0) {
            updateButtons();
        }
    }

    public void onReset() {
        // the system's Wi-Fi settings, where the user can connect to the network
        mainActivity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * The panel toggle appears only for the connected network; for any other network both toggle
     * buttons are hidden. In mode 1 the button that returns to the default panel is shown, and in
     * mode 0 the details button is shown.
     */
    public void updateButtons() {

        if (mainActivity.detailChannel != mainActivity.currentWifi.getConnectedIndex()) {
            btn = (Button) rootView.findViewById(R.id.detail_btn_details);
            btn.setVisibility(View.GONE);
            btn = (Button) rootView.findViewById(R.id.detail_btn_default);
            btn.setVisibility(View.GONE);

        } else {


            switch (mode) {

                case 1:
                    btn = (Button) rootView.findViewById(R.id.detail_btn_details);
                    btn.setVisibility(View.GONE);
                    btn = (Button) rootView.findViewById(R.id.detail_btn_default);
                    btn.setVisibility(View.VISIBLE);
                    break;

                default:
                    btn = (Button) rootView.findViewById(R.id.detail_btn_default);
                    btn.setVisibility(View.GONE);
                    btn = (Button) rootView.findViewById(R.id.detail_btn_details);
                    btn.setVisibility(View.VISIBLE);
                    break;

            }
        }

    }

    /**
     * Needs `rootView` and `mainActivity` to be set, since both updates look up views and the
     * current selection.
     */
    public void setMode(int mode) {
        this.mode = mode;
        lastSelectedIndex = mainActivity.detailChannel;
        updateButtons();
        updateLayouts();
    }

    /**
     * Exactly one of the two panels is visible, depending on `mode`.
     */
    public void updateLayouts() {
        switch (mode) {
            case 1:
                layoutView = (LinearLayout) rootView.findViewById(R.id.detail_default);
                layoutView.setVisibility(View.GONE);
                layoutView = (LinearLayout) rootView.findViewById(R.id.detail_details);
                layoutView.setVisibility(View.VISIBLE);

                break;
            default:
                layoutView = (LinearLayout) rootView.findViewById(R.id.detail_details);
                layoutView.setVisibility(View.GONE);
                layoutView = (LinearLayout) rootView.findViewById(R.id.detail_default);
                layoutView.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * The positive button goes on to the router page listener; the negative button only closes the
     * dialog.
     */
    public void showManageDialog() {

        if (mainActivity != null) {
            alert = new AlertDialog.Builder(context)
                    .setTitle(R.string.detail_manage_btn)
                    .setMessage(R.string.detail_manage_txt)
                    .setPositiveButton(R.string.detail_manage_continue_btn, new RouterPageDialogListener(this))
                    .setNegativeButton(R.string.close_string, new EmptyDialogClickListener(this))
                    .show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first, because `setMode` and the button wiring below look up views
        // in `rootView`. `mainActivity` is already set by `onAttach`.
        rootView = inflater.inflate(R.layout.fragment_detail, container, false);

        setMode(0);

        btn = (Button) rootView.findViewById(R.id.detail_btn_samef);
        btn.setOnClickListener(new UpdateWifiListClickListener(this));

        btn = (Button) rootView.findViewById(R.id.detail_btn_default);
        btn.setOnClickListener(new ModeZeroClickListener(this));

        btn = (Button) rootView.findViewById(R.id.detail_btn_details);
        btn.setOnClickListener(new ModeOneClickListener(this));

        btn = (Button) rootView.findViewById(R.id.detail_btn_connect);
        btn.setOnClickListener(new RefreshClickListener(this));

        btn = (Button) rootView.findViewById(R.id.detail_btn_manage);
        btn.setOnClickListener(new ManageClickListener(this));

        // Sets the toggle buttons for a network that was already selected before the view was
        // created.
        refreshButtonsIfSelected();
        return rootView;
    }


}
