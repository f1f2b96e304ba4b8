/*
 * Lists scanned access points as SignalInfoView rows in two containers. With a channel filter set,
 * networks exactly on that frequency go to inList and those whose range only overlaps it go to
 * restList; with no filter every row goes to inList. onCreateView and refresh rebuild the rows
 * through populateList and relabel both buttons. selectChannel and setOrderBy change filter and
 * sort state kept on mainActivity, then rebuild and relabel. populateList puts the connected
 * network first and orders the rest by mainActivity.orderBy through index buckets in
 * mainActivity.buckets. addSignalView counts each added row so an empty result shows the
 * nothing-found layout.
 */
package ca.pelnolor.wifianalyser.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.core.AccessPoint;
import ca.pelnolor.wifianalyser.view.SignalInfoView;

public class SignalListFragment extends BaseFragment {
    /**
     * Frequencies indexed by position in the channel choice; selectChannel reads entry id, and an
     * id at or past the end leaves the filter cleared.
     */
    ArrayList<Integer> positions = new ArrayList<Integer>();
    /**
     * Name of the string resource for the current order, looked up through getStringByName when
     * the order button is labelled.
     */
    String orderKey;
    /**
     * Shared by both buttons and holds whichever was looked up last, so each update method looks
     * up its own button again before use.
     */
    Button button;
    AlertDialog dialog;
    LinearLayout inList;
    LinearLayout restList;
    /**
     * Rows added since populateList last started; zero after a rebuild shows the nothing-found
     * layout.
     */
    private int addedCount = 0;

    public static SignalListFragment newInstance() {
        return new SignalListFragment();
    }

    @Override
    public void refresh() {
        super.refresh();

        // Stops after the base refresh when isReady is false, leaving rows and button labels
        // unchanged.
        if (this.isReady() == false)
            return;
        populateList();
        updateOrderButton();
        updateChannelButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_list, container, false);

        button = (Button) rootView.findViewById(R.id.signal_list_btn_channelfilter);
        button.setOnClickListener(new ChannelFilterClickListener(this));

        // The field is reassigned, so after onCreateView it refers to the order button.
        button = (Button) rootView.findViewById(R.id.signal_list_btn_orderby);
        button.setOnClickListener(new OrderClickListener(this));

        refresh();

        return rootView;
    }

    /**
     * Clears both containers and re-adds rows from mainActivity.accessPoints. Every ordering skips
     * the connected index and skips RSSI 0 networks unless showHidden is set. All of them apply
     * one filter: with a channel filter, a network passes if its frequency equals the filter or
     * its range strictly contains it, and band flags are not checked; without a filter it passes
     * unless its band is 5 or 24 with the matching showBand flag off.
     */
    public void populateList() {
        // Reset before the null check, so an early return leaves the count at zero but does not
        // touch the nothing-found layout.
        addedCount = 0;

        if (mainActivity == null || mainActivity.accessPoints == null)
            return;

        // Stored in fields because addSignalView adds rows to them, so they must be looked up
        // before any addSignalView call.
        inList = (LinearLayout) rootView.findViewById(R.id.signal_list_sv_in);
        restList = (LinearLayout) rootView.findViewById(R.id.signal_list_sv_in_rest);
        try {
            if (inList.getChildCount() > 0)
                inList.removeAllViews();
        } catch (Exception e) {
        }
        try {
            if (restList.getChildCount() > 0)
                restList.removeAllViews();
        } catch (Exception e) {
        }
        if (mainActivity.accessPoints.size() > 0) {
            for (int j = 0; j < mainActivity.accessPoints.size(); j++) {
                if ((mainActivity.accessPoints.get(j)).getBand() == 5) {
                } else if ((mainActivity.accessPoints.get(j)).getBand() == 24) {
                }
            }
            // the connected network is listed first
            if (mainActivity.currentWifi.getConnectedIndex() > -1 && mainActivity.currentWifi.getConnectedIndex() < mainActivity.accessPoints.size() &&
                    (((mainActivity.accessPoints.get(mainActivity.currentWifi.getConnectedIndex())).getBand() == 5 && mainActivity.showBand5) || ((mainActivity.accessPoints.get(mainActivity.currentWifi.getConnectedIndex())).getBand() == 24 && mainActivity.showBand24)) &&
                    (!(mainActivity.channelFilter >= 0 && (mainActivity.accessPoints.get(mainActivity.currentWifi.getConnectedIndex())).getFrequency() != mainActivity.channelFilter)) ) {
                // Shown only if its index lies inside the list, its band's show flag is on and,
                // with a filter set, its frequency equals the filter exactly; overlap alone does
                // not qualify. The last argument is always true here.
                addSignalView(mainActivity.currentWifi.getConnectedIndex(), (mainActivity.accessPoints.get(mainActivity.currentWifi.getConnectedIndex())), true, mainActivity.currentWifi.getConnectedIndex() > -1);
            }
            if (mainActivity.orderBy == 1) {
                // bucket by absolute signal level
                mainActivity.buckets.clear();
                // Buckets 0 to 100 are indexed by the absolute RSSI. Reading them in ascending
                // order lists the strongest signal first, and networks in one bucket keep their
                // list order.
                for (int i = 0; i <= 100; i++)
                    mainActivity.buckets.add(i, new ArrayList<Integer>());
                for (int i = 0; i < mainActivity.accessPoints.size(); i++) {
                    if (mainActivity.currentWifi.getConnectedIndex() == i) {
                        continue;
                    }
                    if (mainActivity.showHidden == false && (mainActivity.accessPoints.get(i)).getRssi() == 0) {
                        continue;
                    }
                    if (mainActivity.channelFilter >= 0) {
                        if (!((mainActivity.accessPoints.get(i)).getFrequency() == mainActivity.channelFilter ||
                                (mainActivity.accessPoints.get(i)).getRangeStart() < mainActivity.channelFilter &&
                                        (mainActivity.accessPoints.get(i)).getRangeEnd() > mainActivity.channelFilter))
                            continue;
                    } else {
                        if (((mainActivity.accessPoints.get(i)).getBand() != 5 || mainActivity.showBand5) &&
                                ((mainActivity.accessPoints.get(i)).getBand() != 24 || mainActivity.showBand24)) {
                        } else
                            continue;
                    }
                    // Example: RSSI -67 goes to bucket 67 and RSSI -105 is clamped to 100. RSSI 0,
                    // kept only when showHidden is on, is moved to 100 so it sorts last.
                    int bucketIdx = Math.abs((mainActivity.accessPoints.get(i)).getRssi());
                    if (bucketIdx == 0)
                        bucketIdx = 100;
                    if (bucketIdx > 100)
                        bucketIdx = 100;
                    if (bucketIdx < 0)
                        bucketIdx = 0;
                    mainActivity.buckets.get(bucketIdx).add(i);
                }
                for (int i = 0; i < mainActivity.buckets.size(); i++) {
                    for (int j = 0; j < mainActivity.buckets.get(i).size(); j++) {
                        addSignalView(mainActivity.buckets.get(i).get(j),
                                (mainActivity.accessPoints.get(mainActivity.buckets.get(i).get(j))),
                                false, mainActivity.currentWifi.getConnectedIndex() > -1);
                    }
                }
            } else if (mainActivity.orderBy == 2) {
                // Collects the SSID and index of each network that passes the filters, duplicates
                // included, so both lists stay in step.
                mainActivity.ssids.clear();
                ArrayList<Integer> shown = new ArrayList<Integer>();
                for (int i = 0; i < mainActivity.accessPoints.size(); i++) {
                    if (mainActivity.currentWifi.getConnectedIndex() == i) {
                        continue;
                    }
                    if (mainActivity.showHidden == false && (mainActivity.accessPoints.get(i)).getRssi() == 0) {
                        continue;
                    }
                    if (mainActivity.channelFilter >= 0) {
                        if (!((mainActivity.accessPoints.get(i)).getFrequency() == mainActivity.channelFilter ||
                                (mainActivity.accessPoints.get(i)).getRangeStart() < mainActivity.channelFilter &&
                                        (mainActivity.accessPoints.get(i)).getRangeEnd() > mainActivity.channelFilter))
                            continue;
                    } else {
                        if (((mainActivity.accessPoints.get(i)).getBand() != 5 || mainActivity.showBand5) &&
                                ((mainActivity.accessPoints.get(i)).getBand() != 24 || mainActivity.showBand24)) {
                        } else
                            continue;
                    }
                    mainActivity.ssids.add((mainActivity.accessPoints.get(i)).getSsid());
                    shown.add(i);
                }
                if (mainActivity.ssids.size() > 0) {
                    // Buckets are made per sorted position. Each index then goes to the first
                    // position its SSID holds, through indexOf, which groups same-named networks.
                    // Example: if one SSID sits at sorted positions 1 and 2, both its networks
                    // fill bucket 1 and bucket 2 stays empty.
                    Collections.sort(mainActivity.ssids, new IgnoreCaseComparator(this));
                    mainActivity.buckets.clear();
                    for (int i = 0; i < mainActivity.ssids.size(); i++)
                        mainActivity.buckets.add(i, new ArrayList<Integer>());
                    for (int i = 0; i < shown.size(); i++) {
                        int bucket = mainActivity.ssids.indexOf((mainActivity.accessPoints.get(shown.get(i))).getSsid());
                        if (bucket >= 0)
                            mainActivity.buckets.get(bucket).add(shown.get(i));
                    }
                    for (int i = 0; i < mainActivity.buckets.size(); i++) {
                        for (int j = 0; j < mainActivity.buckets.get(i).size(); j++) {
                            addSignalView(mainActivity.buckets.get(i).get(j),
                                    (mainActivity.accessPoints.get(mainActivity.buckets.get(i).get(j))),
                                    false, mainActivity.currentWifi.getConnectedIndex() > -1);
                        }
                    }
                }
            } else if (mainActivity.orderBy == 3) {
                // bucket by quality, best first
                mainActivity.buckets.clear();
                for (int i = 0; i <= 100; i++)
                    mainActivity.buckets.add(i, new ArrayList<Integer>());
                for (int i = 0; i < mainActivity.accessPoints.size(); i++) {
                    if (mainActivity.currentWifi.getConnectedIndex() == i) {
                        continue;
                    }
                    if (mainActivity.showHidden == false && (mainActivity.accessPoints.get(i)).getRssi() == 0) {
                        continue;
                    }
                    if (mainActivity.channelFilter >= 0) {
                        if (!((mainActivity.accessPoints.get(i)).getFrequency() == mainActivity.channelFilter ||
                                (mainActivity.accessPoints.get(i)).getRangeStart() < mainActivity.channelFilter &&
                                        (mainActivity.accessPoints.get(i)).getRangeEnd() > mainActivity.channelFilter))
                            continue;
                    } else {
                        if (((mainActivity.accessPoints.get(i)).getBand() != 5 || mainActivity.showBand5) &&
                                ((mainActivity.accessPoints.get(i)).getBand() != 24 || mainActivity.showBand24)) {
                        } else
                            continue;
                    }
                    // Quality 100 goes to bucket 0 and is listed first, and quality 37 goes to
                    // bucket 63; getQuality must return 0 to 100 or the bucket lookup throws
                    // IndexOutOfBoundsException.
                    int bucketValue = 100 - (mainActivity.accessPoints.get(i)).getQuality();
                    mainActivity.buckets.get(bucketValue).add(i);
                }
                for (int i = 0; i < mainActivity.buckets.size(); i++) {
                    for (int j = 0; j < mainActivity.buckets.get(i).size(); j++) {
                        addSignalView(mainActivity.buckets.get(i).get(j),
                                (mainActivity.accessPoints.get(mainActivity.buckets.get(i).get(j))),
                                false, mainActivity.currentWifi.getConnectedIndex() > -1);
                    }
                }
            } else {
                // Any other orderBy value, 0 included, lists networks in stored order with the
                // same filters as the bucketed branches.
                for (int j = 0; j < mainActivity.accessPoints.size(); j++) {
                    if (mainActivity.currentWifi.getConnectedIndex() == j) {
                        continue;
                    }
                    if (mainActivity.showHidden == false && (mainActivity.accessPoints.get(j)).getRssi() == 0) {
                        continue;
                    }
                    if (mainActivity.channelFilter >= 0) {
                        if (!((mainActivity.accessPoints.get(j)).getFrequency() == mainActivity.channelFilter ||
                                (mainActivity.accessPoints.get(j)).getRangeStart() < mainActivity.channelFilter &&
                                        (mainActivity.accessPoints.get(j)).getRangeEnd() > mainActivity.channelFilter))
                            continue;
                    } else {
                        if (((mainActivity.accessPoints.get(j)).getBand() != 5 || mainActivity.showBand5) &&
                                ((mainActivity.accessPoints.get(j)).getBand() != 24 || mainActivity.showBand24)) {
                        } else
                            continue;
                    }
                    addSignalView(j, (mainActivity.accessPoints.get(j)), false, mainActivity.currentWifi.getConnectedIndex() > -1);
                }
            }
        }
        // Only rows that addSignalView added without error count here, the connected row included.
        if (addedCount == 0) {
            rootView.findViewById(R.id.nothing_found_layout).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.nothing_found_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Builds one row for signal and adds it to inList, or to restList when it is off the filtered
     * frequency. The tag idx is the access point's list index, read back by ChannelClickListener.
     * Row height is the pixel font size times 7.25, truncated: a 16 px font gives 116 px.
     * isConnected marks this row as the connected network; isSomeWifiConnected tells the view
     * whether any network is connected.
     */
    public void addSignalView(int idx, AccessPoint signal, boolean isConnected, boolean isSomeWifiConnected) {
        final int F_SIZE = getResources().getDimensionPixelSize(R.dimen.myFontSize);
        final float SCALE_FACTOR = 7.25F;
        boolean outFreq = false;
        SignalInfoView signalInfoView = new SignalInfoView(mainActivity, null);
        signalInfoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (F_SIZE * SCALE_FACTOR)));
        signalInfoView.setMainActivity(mainActivity);
        signalInfoView.setConnectedState(isConnected);
        signalInfoView.setIsSomeWifiConnected(isSomeWifiConnected);
        signalInfoView.setSignal(signal);
        // networks that only overlap the filtered channel go to the second list
        if (mainActivity.channelFilter >= 0 && signal.getFrequency() != mainActivity.channelFilter) {
            outFreq = true;
            // The "*" extra title sets overlapping rows apart from exact matches.
            signalInfoView.setMoreTitle("*");
        }
        signalInfoView.invalidate();
        signalInfoView.setTag(idx);
        signalInfoView.setOnClickListener(new ChannelClickListener(this));
        // If addView throws, for example because a container is null, the row is dropped, logged
        // at debug level and not counted.
        try {
            if (outFreq) {
                restList.addView(signalInfoView);
            } else {
                inList.addView(signalInfoView);
            }
            addedCount++;
        } catch (Exception e) {
            Log.d("moje", e.getMessage());
        }
    }

    /**
     * Maps orderBy to a string resource name, using the time-order key for 0 and any unknown
     * value. The button text is the order caption, a colon, then the text getStringByName returns
     * for that key.
     */
    public void updateOrderButton() {
        button = (Button) rootView.findViewById(R.id.signal_list_btn_orderby);
        orderKey = "short_order_item_time";
        switch (mainActivity.orderBy) {
            case 1:
                orderKey = "short_item_quality";
                break;
            case 2:
                orderKey = "short_order_item_ssid";
                break;
            case 3:
                orderKey = "short_order_item_interference";
                break;
            default:
                break;
        }
        button.setText(getResources().getString(R.string.btn_order) + ": " + getStringByName(orderKey));
    }

    /**
     * Clears channelFilterText when the filter is -1. With any non-negative filter it rebuilds the
     * text as the result of AccessPoint.channelForFrequency followed by the frequency in
     * parentheses, then shows it after the selected-filter caption. Any other negative value shows
     * the plain caption, but only -1 clears the text.
     */
    public void updateChannelButton() {
        if (mainActivity.channelFilter == -1) {
            mainActivity.channelFilterText = "";
        }
        button = (Button) rootView.findViewById(R.id.signal_list_btn_channelfilter);
        if (mainActivity.channelFilter >= 0) {
            mainActivity.channelFilterText = AccessPoint.channelForFrequency(mainActivity.channelFilter) + " (" + mainActivity.channelFilter + ")";
            button.setText(getResources().getString(R.string.btn_channelfilter_sel) + ": " + mainActivity.channelFilterText);
        } else {
            button.setText(getResources().getString(R.string.btn_channelfilter));
        }
    }

    /**
     * Turns a chosen position into a channel filter: id picks a frequency from positions and must
     * not be negative, or positions.get throws. The filter is cleared first and set again only if
     * that frequency is in the current band's table, frequencies24 when bandMode is 24 and
     * frequencies5 otherwise. An id past the end or a frequency missing from the table leaves it
     * at -1. Afterwards the list is rebuilt and the button relabelled.
     */
    public void selectChannel(int id) {
        int freq = -1;
        if (id < (positions.size())) {
            freq = positions.get(id);
        }
        mainActivity.channelFilter = -1;
        if (freq >= 0) {
            if (mainActivity.bandMode == 24) {
                int idx = -1;
                for (int i = 0; i < AccessPoint.frequencies24.length; i++) {
                    if (freq == AccessPoint.frequencies24[i]) {
                        idx = i;
                        break;
                    }
                }
                if (idx >= 0 && idx < AccessPoint.frequencies24.length) {
                    mainActivity.channelFilter = AccessPoint.frequencies24[idx];
                    mainActivity.channelFilterText = idx + " (" + mainActivity.channelFilter + ")";
                }
            } else {
                int idx = -1;
                for (int i = 0; i < AccessPoint.frequencies5.length; i++) {
                    if (freq == AccessPoint.frequencies5[i]) {
                        idx = i;
                        break;
                    }
                }
                if (idx >= 0 && idx < AccessPoint.frequencies5.length) {
                    mainActivity.channelFilter = AccessPoint.frequencies5[idx];
                    mainActivity.channelFilterText = AccessPoint.channelNumbers[idx] + " (" + mainActivity.channelFilter + ")";
                }
            }
        }
        // Any exception while rebuilding is ignored so the channel button is still relabelled.
        try {
            populateList();
        } catch (Exception e) {
        }
        // updateChannelButton rebuilds channelFilterText from the frequency, replacing the text
        // set in the branches above.
        updateChannelButton();
    }

    /**
     * Stores the order on mainActivity, where later refreshes read it, then rebuilds the list and
     * relabels the order button. An exception from populateList is ignored so the label still
     * updates.
     */
    public void setOrderBy(int item) {
        mainActivity.orderBy = item;
        try {
            populateList();
        } catch (Exception e) {
        }
        updateOrderButton();
    }
}
