/*
 * Shows a single-choice dialog of sort orders from dialog_order_array, with the activity's current
 * orderBy pre-checked. The dialog is kept in fragment.dialog so OrderDialogListener can close it.
 */
package ca.pelnolor.wifianalyser.ui;

import android.app.AlertDialog;
import android.view.View;

import ca.pelnolor.wifianalyser.R;

class OrderClickListener implements View.OnClickListener { final SignalListFragment fragment; OrderClickListener(SignalListFragment fragment) { this.fragment = fragment; } @Override public void onClick(View v) { fragment.dialog= new AlertDialog.Builder(fragment.context).setTitle(R.string.dialog_order_title).setSingleChoiceItems(R.array.dialog_order_array, fragment.mainActivity.orderBy,new OrderDialogListener(this)).show(); }  } ;
