package ca.pelnolor.wifianalyser;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask
{
    final MainActivity mainActivity;

    RefreshTimerTask(MainActivity paramMainActivity)
    {
        this.mainActivity = paramMainActivity;
    }

    @Override
    public void run()
    {
        this.mainActivity.activity.runOnUiThread(new RefreshRunnable(this));
    }
}
