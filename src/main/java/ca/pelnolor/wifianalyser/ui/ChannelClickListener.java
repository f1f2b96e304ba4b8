package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ChannelClickListener implements View.OnClickListener { final SignalListFragment settings; ChannelClickListener(SignalListFragment settings) { this.settings = settings; } @Override public void onClick(View v) { settings.mainActivity.selectChannel(Integer.parseInt(v.getTag().toString())); } };
