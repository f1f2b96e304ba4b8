/*
 * Shows the signal graph and, below it, a horizontal strip of buttons for the networks on the
 * selected channel. refresh pushes the activity's band, supported frequencies, orientation and
 * access point list into the SignalyView and redraws it. It then calls updateWifiList, which
 * rebuilds the strip from the same activity state.
 */
package ca.pelnolor.wifianalyser.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.view.SelectionButton;
import ca.pelnolor.wifianalyser.view.SignalyView;

public class MainFragment extends BaseFragment {
	SignalyView signalView;

	public static MainFragment newInstance() {
		return new MainFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// refresh runs before the view is returned so the first display already holds the current
		// data.
		rootView = inflater.inflate(R.layout.fragment_main, container, false);
		signalView = (SignalyView) rootView.findViewById(R.id.signaly_view_id);
		signalView.setFragment(this);
		refresh();
		return rootView;
	}

	@Override
	public void refresh() {
		super.refresh();
		try {
			signalView.setMainActivity(mainActivity);
			signalView.setFreqMode(mainActivity.bandMode);
			signalView.setSupportFreq(mainActivity.supportFreq);
			signalView.setScreenOrientation(mainActivity.screenOrientation);
			signalView.setSignalList(mainActivity.accessPoints);
			signalView.invalidate();
		} catch (Exception e) { }
		updateWifiList();
	}
	
	public void updateWifiList() {
			// With no activity or no list, nothing changes and the views keep their previous
			// state.
			if (mainActivity != null && mainActivity.accessPoints!=null) {
			boolean wifiExists = false;
			
			LinearLayout ll;
			// A negative selectedChannel skips the strip and goes straight to the notice below.
			if (mainActivity.selectedChannel >= 0 ) {
				
				((TextView) rootView.findViewById(R.id.main_wifi_list_notice)).setVisibility(View.GONE);
				((HorizontalScrollView) rootView.findViewById(R.id.main_wifi_list_scrollview)).setVisibility(View.VISIBLE);
				ll = (LinearLayout) rootView.findViewById(R.id.main_wifi_list);
				// Emptied first so buttons don't pile up across refreshes.
				ll.removeAllViews();
				ll.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Limits the "show details" button to one. It goes in front of the first network
				// that matches the selected channel.
				boolean detailsAdded = false;
				if (mainActivity.accessPoints.size() > 0) {
					for (int j = 0; j < mainActivity.accessPoints.size(); j++) {
						// This test matches an exact frequency or a range strictly containing the
						// channel, and does not compare band. If this button is the only one
						// added, wifiExists stays false and the strip is cleared below.
						if(detailsAdded == false && mainActivity.accessPoints.get(j).getRssi()!=0
								&& (mainActivity.accessPoints.get(j).getFrequency() == mainActivity.selectedChannel 
								|| (mainActivity.accessPoints.get(j).getRangeStart() < mainActivity.selectedChannel
								&& mainActivity.accessPoints.get(j).getRangeEnd() > mainActivity.selectedChannel))
								) {
						
							SelectionButton btn = new SelectionButton(context, null);
							btn.setText(getStringByName("btn_filter_showdetails"));
							btn.setTransformationMethod(null);
							btn.setColor(Color.WHITE);
							btn.setMinimumHeight(0);
							// Tagged with the channel frequency, unlike the network buttons, which
							// carry an accessPoints index.
							btn.setTag(mainActivity.selectedChannel);
							btn.setOnClickListener(new ShowDetailsClickListener(this));
							ll.addView(btn, params);	
							detailsAdded = true;
						}
					// First pass covers networks in the current band, with nonzero RSSI, centred
					// exactly on the selected channel.
					if (mainActivity.bandMode == mainActivity.accessPoints.get(j).getBand() && mainActivity.accessPoints.get(j).getRssi()!=0 
							&& mainActivity.accessPoints.get(j).getFrequency() == mainActivity.selectedChannel) {
						SelectionButton btn = new SelectionButton(context, null);
						btn.setText(mainActivity.accessPoints.get(j).getSsid());
						btn.setTransformationMethod(null);
						btn.setColor(mainActivity.accessPoints.get(j).getColor());
						btn.setMinimumHeight(0);
						btn.setTag(j);
						btn.setOnClickListener(new ChannelItemClickListener(this));
						ll.addView(btn, params);	
							wifiExists = true;
						}
					}
					// networks that overlap the selected channel without being centred on it
					for (int j = 0; j < mainActivity.accessPoints.size(); j++) {
						// Bounds are strict and exact-frequency networks are excluded, so no
						// network gets a button in both passes. For example, rangeStart 100,
						// rangeEnd 120 and frequency 110 appear here at selectedChannel 115, but
						// not at 100, 110 or 120. These buttons get a "*" prefix.
						if (mainActivity.bandMode == mainActivity.accessPoints.get(j).getBand() && mainActivity.accessPoints.get(j).getRssi()!=0 				
								&& mainActivity.accessPoints.get(j).getRangeStart() < mainActivity.selectedChannel
								&& mainActivity.accessPoints.get(j).getRangeEnd() > mainActivity.selectedChannel
								&& mainActivity.accessPoints.get(j).getFrequency() != mainActivity.selectedChannel) {
							SelectionButton btn = new SelectionButton(context, null);
							btn.setText( "*"+mainActivity.accessPoints.get(j).getSsid());
							btn.setTransformationMethod(null);
							btn.setColor(mainActivity.accessPoints.get(j).getColor());
							btn.setMinimumHeight(0);
							btn.setTag(j);
							btn.setOnClickListener(new WarningItemClickListener(this));
							ll.addView(btn, params);	
							wifiExists = true;
						}
					}
				}	
			} else {
				wifiExists = false;
			}
			// Reached when no network button was added or no channel is selected. It hides the
			// strip and shows the notice instead.
			if (wifiExists == false) {
				((HorizontalScrollView) rootView.findViewById(R.id.main_wifi_list_scrollview)).setVisibility(View.GONE);
				ll = (LinearLayout) rootView.findViewById(R.id.main_wifi_list);
				ll.removeAllViews();
				((TextView) rootView.findViewById(R.id.main_wifi_list_notice)).setVisibility(View.VISIBLE);
			}				
		}
	}

}
