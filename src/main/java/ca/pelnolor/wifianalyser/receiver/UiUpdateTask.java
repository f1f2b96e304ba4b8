/*
 * Runs the activity's Wi-Fi connection detection through the updater, silently dropping any
 * exception it throws.
 */
package ca.pelnolor.wifianalyser.receiver;

class UiUpdateTask implements Runnable {

    final PeriodicUpdater updater;

    UiUpdateTask(PeriodicUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        try {
            updater.activity.detectWifiConnection();
        }
        catch (Exception ignored) {
        }
    }
}
