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
    List scanResults;

    public void setActivity(MainActivity value) {
        this.activity = value;
    }

    //Scan results receiver
    @Override
    public void onReceive(Context c, Intent intent) {
        if ((activity != null) && (activity.networks != null) && !activity.isSimulating()) {
            if (activity.networks.size() > 0) {
                for (int j = 0; j < activity.networks.size(); j++) {
                    activity.networks.get(j).clearDataFlag();
                }
            }

            if (activity.bandRefreshNeeded) {
                activity.updateBandButtons(true);
                activity.bandRefreshNeeded = false;
            }

            int channelWidth = 0;
            int centerFreq0 = 0;
            int centerFreq1 = 0;

            if (activity.locationGranted) {
                scanResults = activity.wifiManager.getScanResults();

                //update access points already in the list and add the new ones
                for (int i = 0; i < scanResults.size(); i++) {
                    if (!((ScanResult) scanResults.get(i)).SSID.startsWith("NFRAM WARNING:")) {
                        if ((!activity.fiveGhzSupported) && (((ScanResult) scanResults.get(i)).frequency >= AccessPoint.minFrequency) && (((ScanResult) scanResults.get(i)).frequency <= AccessPoint.maxFrequency))
                        {
                            activity.enableFiveGhz();
                        }

                        boolean found = false;
                        int foundIndex = -1;
                        if (activity.networks.size() > 0) {
                            for (int j = 0; j < activity.networks.size(); j++) {
                                if ((activity.networks.get(j).getSsid().equals(((ScanResult) scanResults.get(i)).SSID)) && (activity.networks.get(j).getFrequency() == ((ScanResult) scanResults.get(i)).frequency) && (activity.networks.get(j).getBssid().equals(((ScanResult) scanResults.get(i)).BSSID.toString()))) {
                                    found = true;
                                    foundIndex = j;
                                    break;
                                }
                            }
                        }

                        if (found) {
                            activity.networks.get(foundIndex).setRssi(((ScanResult) scanResults.get(i)).level);
                            if (Build.VERSION.SDK_INT >= 23) {
                                channelWidth = ((ScanResult) scanResults.get(i)).channelWidth;
                                centerFreq0 = ((ScanResult) scanResults.get(i)).centerFreq0;
                                centerFreq1 = ((ScanResult) scanResults.get(i)).centerFreq1;
                                activity.networks.get(foundIndex).update(((ScanResult) scanResults.get(i)).capabilities.toString(), channelWidth, centerFreq0, centerFreq1);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 23) {
                                channelWidth = ((ScanResult) scanResults.get(i)).channelWidth;
                                centerFreq0 = ((ScanResult) scanResults.get(i)).centerFreq0;
                                centerFreq1 = ((ScanResult) scanResults.get(i)).centerFreq1;
                            } else channelWidth = -1;
                            activity.networks.add(new AccessPoint(((ScanResult) scanResults.get(i)).SSID, ((ScanResult) scanResults.get(i)).BSSID.toString(), ((ScanResult) scanResults.get(i)).capabilities.toString(), ((ScanResult) scanResults.get(i)).level, ((ScanResult) scanResults.get(i)).frequency, channelWidth, centerFreq0, centerFreq1));
                        }
                    }
                }


                //mark access points that have not been seen in last round
                if (activity.networks.size() > 0) {
                    for (int i = 0; i < activity.networks.size(); i++) {
                        if (activity.networks.get(i).getDataFlag() == 0)
                            activity.networks.get(i).setRssi(0);
                    }
                }


                activity.updateSelection();

                if (activity.currentWifi.getIndex() > -1) {
                    activity.refreshConnectedNetwork();
                }

                if(activity.networks.size() > 0)
                {
                    activity.signalFilter.update(activity);
                }
            }

            activity.refreshFragments();

            if (activity.detailPage != activity.networks.size()) activity.onDataChanged();




            activity.scanInProgress = false;
            activity.startScan();
        }
    }
}
