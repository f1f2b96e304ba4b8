/*
 * Merges each Wi-Fi scan broadcast into the activity's shared access point list and then starts
 * the next scan, so scans run back to back. The activity must be set through setActivity first;
 * until then, and while the activity is simulating, broadcasts are ignored. Each round clears
 * every entry's data flag, then updates or appends entries from the scan results. It then sets the
 * RSSI of entries whose flag reads 0 to 0, and asks the activity to refresh the selection, the
 * connected network, frequency support, fragments and the list count.
 */
package ca.pelnolor.wifianalyser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Build;

import ca.pelnolor.wifianalyser.MainActivity;
import ca.pelnolor.wifianalyser.core.AccessPoint;

import java.util.List;

public class WifiScanReceiver extends BroadcastReceiver {
    public MainActivity activity;
    List<ScanResult> scanResults;

    public void setActivity(MainActivity value) {
        this.activity = value;
    }

    //Scan results receiver
    @Override
    public void onReceive(Context c, Intent intent) {
        // When the activity or its list is null, or simulation is on, nothing runs, including the
        // next scan.
        if ((activity != null) && (activity.accessPoints != null) && !activity.isSimulating()) {
            if (activity.accessPoints.size() > 0) {
                for (int j = 0; j < activity.accessPoints.size(); j++) {
                    // Flags are cleared before merging so that, after the merge, a flag of 0 marks
                    // an entry that was absent from this scan.
                    activity.accessPoints.get(j).clearDataFlag();
                }
            }

            // Band buttons are refreshed once per request; resetting the flag makes later
            // broadcasts skip this.
            if (activity.bandRefreshNeeded) {
                activity.updateBandButtons(true);
                activity.bandRefreshNeeded = false;
            }

            int channelWidth = 0;
            int centerFreq0 = 0;
            int centerFreq1 = 0;

            // Without location permission the scan results are not read, but fragments are still
            // refreshed and a new scan is still started below.
            if (activity.locationGranted) {
                scanResults = activity.wifiManager.getScanResults();

                //update access points already in the list and add the new ones
                for (int i = 0; i < scanResults.size(); i++) {
                    // Results whose SSID starts with this prefix are skipped entirely.
                    if (!scanResults.get(i).SSID.startsWith("NFRAM WARNING:")) {
                        // A result inside AccessPoint's min to max frequency range switches on 5
                        // GHz support; the check stops firing once fiveGhzSupported is true.
                        if ((!activity.fiveGhzSupported) && (scanResults.get(i).frequency >= AccessPoint.minFrequency) && (scanResults.get(i).frequency <= AccessPoint.maxFrequency))
                        {
                            activity.enableFiveGhz();
                        }

                        boolean found = false;
                        int foundIndex = -1;
                        if (activity.accessPoints.size() > 0) {
                            // An entry matches only when SSID, frequency and BSSID all equal the
                            // result's, so the same BSSID on another frequency becomes a separate
                            // entry; the first match wins.
                            for (int j = 0; j < activity.accessPoints.size(); j++) {
                                if ((activity.accessPoints.get(j).getSsid().equals(scanResults.get(i).SSID)) && (activity.accessPoints.get(j).getFrequency() == scanResults.get(i).frequency) && (activity.accessPoints.get(j).getBssid().equals(scanResults.get(i).BSSID.toString()))) {
                                    found = true;
                                    foundIndex = j;
                                    break;
                                }
                            }
                        }

                        if (found) {
                            activity.accessPoints.get(foundIndex).setRssi(scanResults.get(i).level);
                            // Below API 23 (M) an existing entry only gets its new RSSI; width and
                            // center frequencies are not read.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                channelWidth = scanResults.get(i).channelWidth;
                                centerFreq0 = scanResults.get(i).centerFreq0;
                                centerFreq1 = scanResults.get(i).centerFreq1;
                                activity.accessPoints.get(foundIndex).update(scanResults.get(i).capabilities.toString(), channelWidth, centerFreq0, centerFreq1);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                channelWidth = scanResults.get(i).channelWidth;
                                centerFreq0 = scanResults.get(i).centerFreq0;
                                centerFreq1 = scanResults.get(i).centerFreq1;
                            } else channelWidth = -1;
                            activity.accessPoints.add(new AccessPoint(scanResults.get(i).SSID, scanResults.get(i).BSSID.toString(), scanResults.get(i).capabilities.toString(), scanResults.get(i).level, scanResults.get(i).frequency, channelWidth, centerFreq0, centerFreq1));
                        }
                    }
                }


                //mark access points that have not been seen in last round
                if (activity.accessPoints.size() > 0) {
                    // Entries missing from this scan keep their place in the list but show an RSSI
                    // of 0.
                    for (int i = 0; i < activity.accessPoints.size(); i++) {
                        if (activity.accessPoints.get(i).getDataFlag() == 0)
                            activity.accessPoints.get(i).setRssi(0);
                    }
                }


                activity.updateSelection();

                // Only a non-negative connected index triggers a refresh of the connected network.
                if (activity.currentWifi.getConnectedIndex() > -1) {
                    activity.refreshConnectedNetwork();
                }

                if(activity.accessPoints.size() > 0)
                {
                    activity.supportFreq.update(activity);
                }
            }

            activity.refreshFragments();

            // The data-changed notification fires only when the list size differs from the count
            // last shown, for example after a new access point was appended.
            if (activity.shownNetworkCount != activity.accessPoints.size()) activity.onDataChanged();




            // Clearing scanInProgress before startScan lets the next scan begin, chaining one scan
            // per broadcast.
            activity.scanInProgress = false;
            activity.startScan();
        }
    }
}
