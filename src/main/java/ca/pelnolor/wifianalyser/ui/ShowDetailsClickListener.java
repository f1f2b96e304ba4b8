/*
 * Forwards any click to the fragment's mainActivity by calling showDetails, ignoring which view
 * was clicked.
 */
package ca.pelnolor.wifianalyser.ui;

import android.view.View;

class ShowDetailsClickListener implements View.OnClickListener { final MainFragment fragment; ShowDetailsClickListener(MainFragment fragment) { this.fragment = fragment; } @Override public void onClick(View v) { fragment.mainActivity.showDetails(); } };
