package ca.pelnolor.wifianalyser.ui;

import android.content.DialogInterface;

class ChannelFilterDialogListener implements DialogInterface.OnClickListener{  final ChannelFilterClickListener channelFilterListener;  ChannelFilterDialogListener(ChannelFilterClickListener channelFilterListener){ this.channelFilterListener=channelFilterListener;}public void onClick(DialogInterface v, int pos) { channelFilterListener.settings.selectChannel(pos); channelFilterListener.settings.popupMenu.dismiss(); }};
