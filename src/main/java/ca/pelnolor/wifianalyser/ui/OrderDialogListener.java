/*
 * Passes the tapped sort-order index to the fragment's setOrderBy, then closes the dialog held in
 * fragment.dialog.
 */
package ca.pelnolor.wifianalyser.ui;

import android.content.DialogInterface;

class OrderDialogListener  implements DialogInterface.OnClickListener{final OrderClickListener orderClickListener; OrderDialogListener(OrderClickListener orderClickListener){ this.orderClickListener=orderClickListener;} public void onClick(DialogInterface dialog, int pos) { orderClickListener.fragment.setOrderBy(pos); orderClickListener.fragment.dialog.dismiss(); }};
