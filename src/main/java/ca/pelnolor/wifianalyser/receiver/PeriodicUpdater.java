package ca.pelnolor.wifianalyser.receiver;

import android.os.Handler;

import ca.pelnolor.wifianalyser.MainActivity;

//runs the connection check on the UI thread once every second
public class PeriodicUpdater implements Runnable {

    private final Handler handler = new Handler();

    MainActivity activity;

    public PeriodicUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new UiUpdateTask(this));
        handler.postDelayed(this, 1000);
    }
}
