package ca.pelnolor.wifianalyser.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import ca.pelnolor.wifianalyser.core.AccessPoint;
import ca.pelnolor.wifianalyser.R;

class ChannelFilterClickListener implements View.OnClickListener { final SignalListFragment settings; ChannelFilterClickListener(SignalListFragment settings) { this.settings = settings; } @Override public void onClick(View v) {
		settings.positions.clear();
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(settings.context,
				android.R.layout.select_dialog_singlechoice);
		int selected = 0;
		arrayAdapter.add(settings.getStringByName("dialog_channelfilter_item_none"));settings.positions.add(-1);
		if (settings.mainActivity.bandMode == 24) {
			int count=0;
			for(int i=1;i<AccessPoint.frequencies24.length;i++){ count=settings.mainActivity.supportFreq.countChannel(AccessPoint.frequencies24[i]);
			if(count>0){
				arrayAdapter.add("# "+i+": "+String.valueOf(AccessPoint.frequencies24[i]) + " ("+ count +")");settings.positions.add(AccessPoint.frequencies24[i]);
				if(	settings.mainActivity.selectedChannel == AccessPoint.frequencies24[i])
					selected=arrayAdapter.getCount()-1;
			}
			}

		} else {
			int count =0;
			for(int i=0;i<AccessPoint.frequencies5.length;i++)
			{
				count=settings.mainActivity.supportFreq.countChannel(AccessPoint.frequencies5[i]);
				if(count>0){
					arrayAdapter.add(String.valueOf("# "+AccessPoint.channelNumbers[i]) + ": "+String.valueOf(AccessPoint.frequencies5[i]) + " (" + count +")");settings.positions.add(AccessPoint.frequencies5[i]);
					if(settings.mainActivity.selectedChannel == AccessPoint.frequencies5[i])
						selected=arrayAdapter
								.getCount()-1;
}
	}}
		
		
		settings.popupMenu = new AlertDialog.Builder(settings.context).setTitle(R.string.dialog_channelfilter_title)
				.setSingleChoiceItems(arrayAdapter,selected, new ChannelFilterDialogListener(this)).show();
	}}
