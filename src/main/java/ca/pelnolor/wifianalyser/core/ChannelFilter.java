package ca.pelnolor.wifianalyser.core;

import android.util.SparseIntArray;

import ca.pelnolor.wifianalyser.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;

//what the last scan round says about the channels: networks per frequency, each network's quality
//and its interference with the connected network, and the channels that can be used
public class ChannelFilter {

    //the strength thresholds of SignalGraphView.signalThresholds
    private static final int[] signalThresholds = {15, 40, 80};

    private final SparseIntArray channelCounts = new SparseIntArray();
    private final HashSet<Integer> seenChannels = new HashSet<Integer>();
    public int textSize = 0;

    public void update(MainActivity activity) {
        ArrayList<AccessPoint> accessPoints = activity.accessPoints;
        int connectedIndex = activity.currentWifi.getConnectedIndex();
        channelCounts.clear();
        for (int i = 0; i < accessPoints.size(); i++) {
            AccessPoint ap = accessPoints.get(i);
            if (ap.getRssi() == 0) {
                continue;
            }
            channelCounts.put(ap.getFrequency(), channelCounts.get(ap.getFrequency()) + 1);
            seenChannels.add(ap.getBand() * 1000 + ap.getChannel());
        }
        for (int i = 0; i < accessPoints.size(); i++) {
            AccessPoint ap = accessPoints.get(i);
            int quality = 100;
            for (int j = 0; j < accessPoints.size(); j++) {
                if (j != i && overlaps(ap, accessPoints.get(j))) {
                    quality -= strength(accessPoints.get(j));
                }
            }
            ap.setQuality(Math.max(quality, 0));
            int level = 0;
            if (connectedIndex >= 0 && connectedIndex < accessPoints.size() && connectedIndex != i
                    && ap.getRssi() != 0 && overlaps(accessPoints.get(connectedIndex), ap)) {
                level = 1;
                for (int t = 0; t < signalThresholds.length - 1; t++) {
                    if (strength(ap) > signalThresholds[t]) {
                        level++;
                    }
                }
            }
            ap.setLevel(level);
        }
    }

    //true when the other network is seen and its span overlaps the network's span on the same band
    private boolean overlaps(AccessPoint ap, AccessPoint other) {
        return other.getRssi() != 0 && other.getBand() == ap.getBand()
                && other.getRangeStart() < ap.getRangeEnd() && ap.getRangeStart() < other.getRangeEnd();
    }

    //signal strength above -100 dBm, at most 80
    private int strength(AccessPoint ap) {
        return Math.max(0, Math.min(ap.getRssi() + 100, 80));
    }

    public int countChannel(int frequency) {
        return channelCounts.get(frequency);
    }

    public boolean isChannelSupported(int band, int channel) {
        if (seenChannels.contains(band * 1000 + channel)) {
            return true;
        }
        if (band == 24) {
            return channel >= 1 && channel <= 13;
        }
        int index = AccessPoint.indexOfFrequency5(5000 + channel * 5);
        return index >= 0 && (channel >= 149 || channel % 4 == 0);
    }

    public int getTextSize() {
        return textSize;
    }
}
