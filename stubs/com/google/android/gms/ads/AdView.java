// Stand-in for the Google Mobile Ads SDK's banner (ad service, not rebuilt): an empty view that shows
// nothing and reports itself loaded after loadAd().
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
