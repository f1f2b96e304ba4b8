/*
 * Shows the recommendation view along with two switch buttons that turn `mainActivity.autoMode`
 * off and on. `refresh` updates the switches first, then passes the current band, supported
 * frequencies, screen orientation and access point list into the view and redraws it. The on
 * switch is available only when the connected network is on the band being shown; otherwise auto
 * mode is forced off.
 */
package ca.pelnolor.wifianalyser.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.view.MySwitchButton;
import ca.pelnolor.wifianalyser.view.RecommendationView;

public class RecommendationFragment extends BaseFragment {

    MySwitchButton offButton;
    MySwitchButton onButton;
    RecommendationView recommendationView;

    public static RecommendationFragment newInstance() {
        return new RecommendationFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommendation, container, false);


        recommendationView = (RecommendationView) rootView.findViewById(R.id.recommendation_view_id);

        offButton = (MySwitchButton) rootView.findViewById(R.id.rec_btn_1);
        onButton = (MySwitchButton) rootView.findViewById(R.id.rec_btn_2);

        offButton.setOnClickListener(new DisableAutoModeClickListener(this));
        onButton.setOnClickListener(new EnableAutoModeClickListener(this));


        // Needs `mainActivity` to be set already, which `onAttach` does before the view is
        // created.
        refresh();

        return rootView;
    }

    /**
     * Writes the shared flag and then refreshes. `updateSwitches` may set it straight back to
     * false when there is no connected network on this band.
     */
    public void setAutoMode(boolean value) {
        mainActivity.autoMode = value;
        refresh();
    }

    public void updateSwitches() {

        // Short-circuiting keeps `get` from running with the index -1 when the device is not
        // connected.
        boolean enableAuto= mainActivity.currentWifi.getConnectedIndex()>=0 && mainActivity.accessPoints.get(mainActivity.currentWifi.getConnectedIndex()).getBand() == mainActivity.bandMode;


        if (enableAuto) {
            onButton.setVisibility(View.VISIBLE);
        } else {
            mainActivity.autoMode=false;
            onButton.setVisibility(View.GONE);
        }

        // The active switch is drawn opaque red and the inactive one white at 40% opacity.
        if (!mainActivity.autoMode) {
            offButton.setAlpha(1.0f);
            offButton.setColor(Color.RED);

            onButton.setAlpha(0.4f);
            onButton.setColor(Color.WHITE);
        } else {
            offButton.setAlpha(0.4f);
            offButton.setColor(Color.WHITE);

            onButton.setAlpha(1.0f);
            onButton.setColor(Color.RED);

        }

        offButton.invalidate();
        onButton.invalidate();

    }

    @Override
    public void refresh() {
        super.refresh();
        updateSwitches();

        // Any error while configuring the view is swallowed; the switches have already been
        // updated above.
        try {
            recommendationView.setMainActivity(mainActivity);
            recommendationView.setFreqMode(mainActivity.bandMode);
            recommendationView.setSupportFreq(mainActivity.supportFreq);
            recommendationView.setScreenOrientation(mainActivity.screenOrientation);
            recommendationView.setSignalList(mainActivity.accessPoints);
            recommendationView.invalidate();
        } catch (Exception e) {

        }
    }

}
