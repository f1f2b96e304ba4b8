package ca.pelnolor.wifianalyser.ui;

import android.app.AlertDialog;
import android.view.View;

import ca.pelnolor.wifianalyser.R;

class OrderClickListener implements View.OnClickListener { final SignalListFragment settings; OrderClickListener(SignalListFragment settings) { this.settings = settings; } @Override public void onClick(View v) { settings.popupMenu= new AlertDialog.Builder(settings.context).setTitle(R.string.dialog_order_title).setSingleChoiceItems(R.array.dialog_order_array, settings.mainActivity.orderBy,new OrderDialogListener(this)).show(); }  } ;
