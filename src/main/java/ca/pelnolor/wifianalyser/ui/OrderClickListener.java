package ca.pelnolor.wifianalyser.ui;

import android.view.View;

import ca.pelnolor.wifianalyser.R;

class OrderClickListener implements View.OnClickListener { final SignalListFragment settings; OrderClickListener(SignalListFragment settings) { this.settings = settings; } @Override public void onClick(View v) { settings.popupMenu= new android.support.v7.a.t(settings.context).a(R.string.dialog_order_title).a(R.array.dialog_order_array, settings.mainActivity.orderBy,new OrderDialogListener(this)).c(); }  } ;
