package ca.pelnolor.wifianalyser.core;

import android.graphics.Color;

//one network seen by the scans, with its last 60 signal samples
public class AccessPoint {

    public static final int minFrequency = 4900;
    public static final int maxFrequency = 5900;
    public static final int gridStep = 5;
    public static final int gridLines = 10;

    //2.4 GHz frequencies indexed by channel number (1..14)
    public static final int[] frequencies24 = {0, 2412, 2417, 2422, 2427, 2432, 2437, 2442, 2447, 2452, 2457, 2462, 2467, 2472, 2484};

    //5 GHz channels drawn by the views: every even channel 36-144, then 149-165
    public static final int[] channelNumbers = new int[60];
    public static final int[] frequencies5 = new int[60];

    static {
        for (int i = 0; i < 55; i++) {
            channelNumbers[i] = 36 + i * 2;
        }
        for (int i = 55; i < 60; i++) {
            channelNumbers[i] = 149 + (i - 55) * 4;
        }
        for (int i = 0; i < 60; i++) {
            frequencies5[i] = 5000 + channelNumbers[i] * 5;
        }
    }

    private static int created = 0;

    public int[] recentSignals = new int[60];

    private String ssid = "";
    private String bssid = "";
    private String capabilities = "";
    private int rssi = 0;
    private int frequency = 0;
    private int widthCode = 0;
    private int centerFrequency = 0;
    private int dataFlag = 0;
    private int quality = 100;
    private int level = 0;
    private int color;

    public AccessPoint() {
        color = Color.WHITE;
    }

    public AccessPoint(String ssid, String bssid, String capabilities, int level, int frequency, int channelWidth, int centerFreq0, int centerFreq1) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.frequency = frequency;
        //golden angle steps keep the colours of neighbouring networks apart
        color = Color.HSVToColor(new float[]{(created * 137.5f) % 360f, 0.8f, 1f});
        created++;
        update(capabilities, channelWidth, centerFreq0, centerFreq1);
        setRssi(level);
    }

    public static int indexOfFrequency5(int freq) {
        for (int i = 0; i < frequencies5.length; i++) {
            if (frequencies5[i] == freq) {
                return i;
            }
        }
        return -1;
    }

    public static int frequency5At(int index) {
        if (index < 0 || index >= frequencies5.length) {
            return 0;
        }
        return frequencies5[index];
    }

    public static int channelNumberAt(int index) {
        if (index < 0 || index >= channelNumbers.length) {
            return 0;
        }
        return channelNumbers[index];
    }

    public static int channelForFrequency(int freq) {
        if (freq == 2484) {
            return 14;
        }
        if (freq < minFrequency) {
            return (freq - 2407) / 5;
        }
        return (freq - 5000) / 5;
    }

    public void update(String capabilities, int channelWidth, int centerFreq0, int centerFreq1) {
        this.capabilities = capabilities;
        widthCode = (channelWidth >= 0 && channelWidth <= 4) ? channelWidth : 0;
        centerFrequency = (widthCode > 0 && centerFreq0 > 0) ? centerFreq0 : frequency;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
        dataFlag = (rssi != 0) ? 1 : 0;
        for (int i = recentSignals.length - 1; i > 0; i--) {
            recentSignals[i] = recentSignals[i - 1];
        }
        recentSignals[0] = rssi;
    }

    public void clearDataFlag() {
        dataFlag = 0;
    }

    public int getDataFlag() {
        return dataFlag;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getRssi() {
        return rssi;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getColor() {
        return color;
    }

    public int getWidthCode() {
        return widthCode;
    }

    public int getBand() {
        return (frequency >= minFrequency && frequency <= maxFrequency) ? 5 : 24;
    }

    public int getChannel() {
        return channelForFrequency(frequency);
    }

    //the 20 MHz channel next to the primary one, toward the centre of a 40 MHz or wider channel
    public int getSecondaryChannel() {
        if (widthCode == 0) {
            return getChannel();
        }
        return (centerFrequency < frequency) ? getChannel() - 4 : getChannel() + 4;
    }

    private int getWidth() {
        switch (widthCode) {
            case 1:
                return 40;
            case 2:
            case 4:
                return 80;
            case 3:
                return 160;
            default:
                return 20;
        }
    }

    public int getRangeStart() {
        return centerFrequency - getWidth() / 2;
    }

    public int getRangeEnd() {
        return centerFrequency + getWidth() / 2;
    }

    //slot 0: the primary channel, slot 1: the centre of the whole channel, as indexes into frequencies5
    public int indexOfSlotFrequency(int slot) {
        return indexOfFrequency5(slot == 0 ? frequency : centerFrequency);
    }

    public int getSecurityType() {
        if (capabilities.contains("WPA") || capabilities.contains("RSN") || capabilities.contains("SAE") || capabilities.contains("EAP")) {
            return 2;
        }
        if (capabilities.contains("WEP")) {
            return 1;
        }
        return 0;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
