package ca.pelnolor.wifianalyser;

//asks the Wi-Fi radio for a new scan; its results come to WifiScanReceiver
class ScanRunnable implements Runnable
{
    final MainActivity mainActivity;

    ScanRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run()
    {
        this.mainActivity.wifiManager.startScan();
    }
}
