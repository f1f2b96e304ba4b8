/*
 * Turns a click on a warning item into a channel selection on the fragment's mainActivity.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

/**
 * The clicked view's tag must hold a channel number whose text parses as an int; a null tag or
 * non-numeric text throws.
 */
class WarningItemClickListener implements View.OnClickListener { final MainFragment fragment; WarningItemClickListener(MainFragment fragment) { this.fragment = fragment; } @Override public void onClick(View v) { fragment.mainActivity.selectChannel(Integer.parseInt(v.getTag().toString())); } };
