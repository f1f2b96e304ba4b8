/*
 * Parses the clicked view's tag as an integer and hands it to the activity's selectChannel, so a
 * missing or non-numeric tag throws.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ChannelClickListener implements View.OnClickListener { final SignalListFragment fragment; ChannelClickListener(SignalListFragment fragment) { this.fragment = fragment; } @Override public void onClick(View v) { fragment.mainActivity.selectChannel(Integer.parseInt(v.getTag().toString())); } };
