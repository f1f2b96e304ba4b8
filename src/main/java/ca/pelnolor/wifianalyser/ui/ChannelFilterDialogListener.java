/*
 * Passes the tapped row index to the fragment's selectChannel, then dismisses the dialog that
 * ChannelFilterClickListener stored in fragment.dialog.
 */
package ca.pelnolor.wifianalyser.ui;

import android.content.DialogInterface;

class ChannelFilterDialogListener implements DialogInterface.OnClickListener{  final ChannelFilterClickListener channelFilterListener;  ChannelFilterDialogListener(ChannelFilterClickListener channelFilterListener){ this.channelFilterListener=channelFilterListener;}public void onClick(DialogInterface dialog, int pos) { channelFilterListener.fragment.selectChannel(pos); channelFilterListener.fragment.dialog.dismiss(); }};
