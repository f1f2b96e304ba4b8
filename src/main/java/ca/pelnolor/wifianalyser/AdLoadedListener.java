/*
 * Resizes the main content once an ad banner has loaded, so the content and the banner share the
 * main layout's height. It reads the banner's measured height, stores it on the activity, and
 * shrinks the coordinator layout by that amount.
 */
package ca.pelnolor.wifianalyser;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
    final MainActivity mainActivity;

    AdLoadedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }



    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The height is kept on the activity as well as used here, so other activity code can read
        // it.
        this.mainActivity.adHeight = this.mainActivity.adView.getHeight();
        RelativeLayout relativeLayout = (RelativeLayout) this.mainActivity.findViewById(R.id.main_layout);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.mainActivity.findViewById(R.id.main_content);
        ViewGroup.LayoutParams params = coordinatorLayout.getLayoutParams();
        // Example: a 1920-pixel main layout and a 150-pixel banner leave the content 1770 pixels
        // tall.
        params.height = (relativeLayout.getHeight() - this.mainActivity.adHeight);
        coordinatorLayout.setLayoutParams(params);
    }
}
