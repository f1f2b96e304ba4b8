/*
 * Builds the channel filter dialog for the current band. It starts with a "none" row, then adds
 * one row for each channel that supportFreq counts at least one network on. fragment.positions is
 * filled in step with the adapter: -1 for "none", then each row's frequency. A tapped position
 * therefore indexes both lists.
 */
package ca.pelnolor.wifianalyser.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import ca.pelnolor.wifianalyser.core.AccessPoint;
import ca.pelnolor.wifianalyser.R;

class ChannelFilterClickListener implements View.OnClickListener { final SignalListFragment fragment; ChannelFilterClickListener(SignalListFragment fragment) { this.fragment = fragment; } @Override public void onClick(View v) {
		// Cleared on every open, because leftover entries would shift each index against the new
		// adapter rows.
		fragment.positions.clear();
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(fragment.context,
				android.R.layout.select_dialog_singlechoice);
		// Stays 0, the "none" row, when selectedChannel matches no listed frequency.
		int selected = 0;
		arrayAdapter.add(fragment.getStringByName("dialog_channelfilter_item_none"));fragment.positions.add(-1);
		if (fragment.mainActivity.bandMode == 24) {
			int count=0;
			// Index 0 is skipped, so the label number is the array index i. Channels with a zero
			// count get no row.
			for(int i=1;i<AccessPoint.frequencies24.length;i++){ count=fragment.mainActivity.supportFreq.countChannel(AccessPoint.frequencies24[i]);
			if(count>0){
				arrayAdapter.add("# "+i+": "+String.valueOf(AccessPoint.frequencies24[i]) + " ("+ count +")");fragment.positions.add(AccessPoint.frequencies24[i]);
				if(	fragment.mainActivity.selectedChannel == AccessPoint.frequencies24[i])
					selected=arrayAdapter.getCount()-1;
			}
			}

		} else {
			int count =0;
			for(int i=0;i<AccessPoint.frequencies5.length;i++)
			{
				count=fragment.mainActivity.supportFreq.countChannel(AccessPoint.frequencies5[i]);
				if(count>0){
					// The 5 GHz label takes its number from channelNumbers[i] rather than from i.
					arrayAdapter.add(String.valueOf("# "+AccessPoint.channelNumbers[i]) + ": "+String.valueOf(AccessPoint.frequencies5[i]) + " (" + count +")");fragment.positions.add(AccessPoint.frequencies5[i]);
					if(fragment.mainActivity.selectedChannel == AccessPoint.frequencies5[i])
						selected=arrayAdapter
								.getCount()-1;
}
	}}
		
		
		// Stored on the fragment so ChannelFilterDialogListener can dismiss this dialog after a
		// choice.
		fragment.dialog = new AlertDialog.Builder(fragment.context).setTitle(R.string.dialog_channelfilter_title)
				.setSingleChoiceItems(arrayAdapter,selected, new ChannelFilterDialogListener(this)).show();
	}}
