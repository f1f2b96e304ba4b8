/*
 * Shows a history view and, beneath it, a row of buttons for networks whose signal is near a
 * chosen level. onCreateView inflates the layout, hands this fragment to the HistoryView and calls
 * refresh. refresh pushes band mode, supported frequencies, orientation and the access point list
 * from mainActivity into the view, redraws it, then rebuilds the button row. setSelectedLevel only
 * stores the level, so the row shows it on the next refresh or updateWifiList call. While no level
 * is set, or when no network matches, the row is hidden and a notice is shown instead.
 */
package ca.pelnolor.wifianalyser.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.view.HistoryView;
import ca.pelnolor.wifianalyser.view.SelectionButton;

public class HistoryFragment extends BaseFragment {

    HistoryView historyView;
    /**
     * Level as a positive magnitude, compared against negated RSSI; -1 means nothing is selected,
     * which keeps the button row hidden.
     */
    int selectedLevel = -1;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    /**
     * Does not redraw; call updateWifiList or refresh afterwards to rebuild the row for the new
     * level.
     */
    public void setSelectedLevel(int level) {
        this.selectedLevel = level;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView must be set before refresh runs, because updateWifiList finds all of its child
        // views through it.
        rootView = inflater.inflate(R.layout.fragment_history, container, false);

        historyView = (HistoryView) rootView.findViewById(R.id.history_view_id);
        historyView.setFragment(this);

        refresh();

        return rootView;
    }


    @Override
    public void refresh() {
        super.refresh();

        // Any exception while configuring the view is caught and ignored, for example when
        // mainActivity is still null, so updateWifiList below still runs.
        try {
            historyView.setMainActivity(mainActivity);
            historyView.setFreqMode(mainActivity.bandMode);
            historyView.setSupportFreq(mainActivity.supportFreq);
            historyView.setScreenOrientation(mainActivity.screenOrientation);
            historyView.setSignalList(mainActivity.accessPoints);
            // Schedules a redraw so the view paints with the values just set.
            historyView.invalidate();

        } catch (Exception e) {
        }

        updateWifiList();

    }

    /**
     * Rebuilds the button row from mainActivity.accessPoints, and returns early, leaving the row
     * unchanged, when the activity or its list is null.
     */
    public void updateWifiList() {
        if (mainActivity == null || mainActivity.accessPoints == null)
            return;

        // Number of buttons added in this call; zero switches back to the notice.
        int nShown = 0;
        if (selectedLevel >= 0)
        {
            TextView noticeSelected = (TextView) rootView.findViewById(R.id.history_wifi_list_notice);
            noticeSelected.setVisibility(View.GONE);
            HorizontalScrollView hsv = (HorizontalScrollView) rootView.findViewById(R.id.history_wifi_list_scrollview);
            hsv.setVisibility(View.VISIBLE);
            LinearLayout innerList = (LinearLayout) rootView.findViewById(R.id.history_wifi_list);
            // Clears buttons from the previous call so repeated updates do not pile up duplicates.
            innerList.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mainActivity.accessPoints.size() > 0) {
                // Example: with selectedLevel 70, networks from -75 to -65 dBm inclusive are kept
                // and one at -64 is skipped.
                for (int j = 0; j < (mainActivity.accessPoints.size()); j++) {
                    // only networks of the current band within 5 dBm of the selected level
                    if (!(((mainActivity.accessPoints.get(j)).getRssi() >= (-selectedLevel - 5)) &&
                            ((mainActivity.accessPoints.get(j)).getRssi() <= (-selectedLevel + 5)))) {
                        continue;
                    }
                    if (!(mainActivity.bandMode == (mainActivity.accessPoints.get(j)).getBand())) {
                        continue;
                    }
                    // Because the band must equal bandMode, only one branch applies per call. Both
                    // build a coloured SSID button tagged with index j. The 24 branch also drops
                    // the minimum height and uses HistoryItemClickListener, while the 5 branch
                    // uses HistoryItemSelectClickListener.
                    if ((mainActivity.accessPoints.get(j)).getBand() == 24)
                    {
                        SelectionButton button = new SelectionButton(context, null, android.R.attr.buttonStyleSmall);
                        button.setText((mainActivity.accessPoints.get(j)).getSsid());
                        // Clearing the transformation method stops the button style from changing
                        // the SSID's letter case.
                        button.setTransformationMethod(null);
                        button.setColor((mainActivity.accessPoints.get(j)).getColor());
                        button.setMinimumHeight(0);
                        // The tag carries the access point's list index so the click listener can
                        // find the network.
                        button.setTag(j);
                        button.setOnClickListener(new HistoryItemClickListener(this));

                        innerList.addView(button, layoutParams);

                        nShown++;
                    }
                    else if ((mainActivity.accessPoints.get(j)).getBand() == 5)
                    {
                        SelectionButton button = new SelectionButton(context, null, android.R.attr.buttonStyleSmall);
                        button.setText((mainActivity.accessPoints.get(j)).getSsid());
                        button.setTransformationMethod(null);
                        button.setColor((mainActivity.accessPoints.get(j)).getColor());
                        button.setTag(j);
                        button.setOnClickListener(new HistoryItemSelectClickListener(this));

                        innerList.addView(button, layoutParams);

                        nShown++;
                    }
                }
            }
        }

        // Also reached when selectedLevel is negative. It hides and empties the row and shows the
        // notice.
        if (nShown == 0)
        {
            HorizontalScrollView hsv = (HorizontalScrollView) rootView.findViewById(R.id.history_wifi_list_scrollview);
            hsv.setVisibility(View.GONE);
            LinearLayout innerList = (LinearLayout) rootView.findViewById(R.id.history_wifi_list);
            innerList.removeAllViews();

            TextView noticeSelected = (TextView) rootView.findViewById(R.id.history_wifi_list_notice);
            noticeSelected.setVisibility(View.VISIBLE);
        }
    }
}
