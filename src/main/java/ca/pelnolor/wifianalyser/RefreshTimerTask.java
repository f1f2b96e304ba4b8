/*
 * Timer task that, on each run, posts a RefreshRunnable to the activity's UI thread, because a
 * timer thread must not touch views.
 */
package ca.pelnolor.wifianalyser;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask
{
    final MainActivity mainActivity;

    RefreshTimerTask(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run()
    {
        this.mainActivity.runOnUiThread(new RefreshRunnable(this));
    }
}
