/*
 * When an ad closes, asks the shared MainActivity to load the next interstitial ad first and then
 * calls its onReady.
 */
package ca.pelnolor.wifianalyser;

import com.google.android.gms.ads.AdListener;

class MainAdClosedListener extends AdListener {
    final MainActivity mainActivity;

    MainAdClosedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }



   @Override
    public void onAdClosed() {
        this.mainActivity.loadInterstitialAd();
       this.mainActivity.onReady();
    }
}
