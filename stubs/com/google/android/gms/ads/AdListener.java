// Stand-in for the Google Mobile Ads SDK's AdListener (ad service, not rebuilt): the events the app listens to.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
