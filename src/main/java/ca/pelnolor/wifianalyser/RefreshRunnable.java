/*
 * Runs on the UI thread and loads the ad banner only while the activity's bannerLoads count is
 * zero or below, counting the load first.
 */
package ca.pelnolor.wifianalyser;

class RefreshRunnable implements Runnable
{
    final RefreshTimerTask refreshTimerTask;

    RefreshRunnable(RefreshTimerTask refreshTimerTask) {
        this.refreshTimerTask = refreshTimerTask;
    }

    @Override
    public void run()
    {
        if (this.refreshTimerTask.mainActivity.bannerLoads <= 0)
        {
            // Incrementing before loading means later timer ticks skip the load once one has
            // started.
            this.refreshTimerTask.mainActivity.bannerLoads++;
            this.refreshTimerTask.mainActivity.loadAdBanner();
        }
    }
}
