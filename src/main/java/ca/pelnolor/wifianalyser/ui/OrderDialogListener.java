package ca.pelnolor.wifianalyser.ui;

import android.content.DialogInterface;

class OrderDialogListener  implements DialogInterface.OnClickListener{final OrderClickListener orderClickListener; OrderDialogListener(OrderClickListener orderClickListener){ this.orderClickListener=orderClickListener;} public void onClick(DialogInterface v, int pos) { orderClickListener.settings.setOrderBy(pos); orderClickListener.settings.popupMenu.dismiss(); }};
