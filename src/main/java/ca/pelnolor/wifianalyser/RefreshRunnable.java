package ca.pelnolor.wifianalyser;

class RefreshRunnable implements Runnable
{
    final RefreshTimerTask refreshTimerTask;

    RefreshRunnable(RefreshTimerTask paramRefreshTimerTask) {
        this.refreshTimerTask = paramRefreshTimerTask;
    }

    @Override
    public void run()
    {
        if (this.refreshTimerTask.mainActivity.activity.configChanges <= 0)
        {
            RefreshTimerTask localRefreshTimerTask = this.refreshTimerTask;
            localRefreshTimerTask.mainActivity.activity.configChanges = (1 + localRefreshTimerTask.mainActivity.activity.configChanges);
            this.refreshTimerTask.mainActivity.loadAdBanner();
        }
    }
}
