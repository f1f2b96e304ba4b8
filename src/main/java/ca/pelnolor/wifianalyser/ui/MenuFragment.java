/*
 * Inflates the menu layout and gives each button its own click listener, each holding this
 * fragment. The button field is reused for every lookup and ends up pointing at the last one.
 * about_more_apps_btn is wired twice. A view keeps a single click listener, so
 * MoreAppsAltClickListener replaces MoreAppsClickListener on that button.
 */
package ca.pelnolor.wifianalyser.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ca.pelnolor.wifianalyser.R;

public class MenuFragment extends BaseFragment {
	int itemIndex = 0;
	int selectedItem = -1;
	Button button;

	public static MenuFragment newInstance() {
		return new MenuFragment();
	}

	@Override
	public void refresh() {
		// Only delegates to BaseFragment; there is no menu-specific state to update.
		super.refresh();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menu, container, false);
		button = ((Button) rootView.findViewById(R.id.about_settings_btn));
		button.setOnClickListener(new SettingsClickListener(this));		
		button = ((Button) rootView.findViewById(R.id.about_translate_btn));
		button.setOnClickListener(new TranslateClickListener(this));
		button = ((Button) rootView.findViewById(R.id.about_feedback_btn));
		button.setOnClickListener(new FeedbackClickListener(this));
		button = ((Button) rootView.findViewById(R.id.about_more_apps_btn));
		button.setOnClickListener(new MoreAppsClickListener(this));
		button = ((Button) rootView.findViewById(R.id.about_rate_btn));
		button.setOnClickListener(new RateClickListener(this));
		button = ((Button) rootView.findViewById(R.id.about_more_apps_btn));
		button.setOnClickListener(new MoreAppsAltClickListener(this));
		button = ((Button) rootView.findViewById(R.id.about_manual_btn));
		button.setOnClickListener(new ManualClickListener(this));
		button = ((Button) rootView.findViewById(R.id.about_about_btn));
		button.setOnClickListener(new AboutClickListener(this));
		button = ((Button) rootView.findViewById(R.id.about_wlg_btn));
		button.setOnClickListener(new WlgClickListener(this));
		return rootView;
	}
}
