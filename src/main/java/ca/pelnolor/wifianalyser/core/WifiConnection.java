package ca.pelnolor.wifianalyser.core;

import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;

import java.util.ArrayList;

//the network the device is connected to
public class WifiConnection {

    private int connectedIndex = -1;
    private String bssid = "";
    private String ipAddress = "";
    private int linkSpeed = 0;
    private String gateway = "";
    private String dns = "";
    private String macAddress = "";

    public void update(WifiInfo info, DhcpInfo dhcpInfo) {
        bssid = (info.getBSSID() != null) ? info.getBSSID() : "";
        ipAddress = formatAddress(info.getIpAddress());
        linkSpeed = info.getLinkSpeed();
        macAddress = (info.getMacAddress() != null) ? info.getMacAddress() : "";
        if (dhcpInfo != null) {
            gateway = formatAddress(dhcpInfo.gateway);
            dns = formatAddress(dhcpInfo.dns1);
        }
    }

    public void clear() {
        connectedIndex = -1;
        bssid = "";
        ipAddress = "";
        linkSpeed = 0;
        gateway = "";
        dns = "";
        macAddress = "";
    }

    //finds the connected network among the scanned ones by its BSSID
    public void findIndex(ArrayList<AccessPoint> accessPoints) {
        connectedIndex = -1;
        for (int i = 0; i < accessPoints.size(); i++) {
            if (bssid.length() > 0 && accessPoints.get(i).getBssid().equalsIgnoreCase(bssid)) {
                connectedIndex = i;
                break;
            }
        }
    }

    //an IPv4 address as Android keeps it (lowest byte first) in dotted text
    private static String formatAddress(int address) {
        return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff) + "." + ((address >> 24) & 0xff);
    }

    public int getConnectedIndex() {
        return connectedIndex;
    }

    public String getBssid() {
        return bssid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public String getGateway() {
        return gateway;
    }

    public String getDns() {
        return dns;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
