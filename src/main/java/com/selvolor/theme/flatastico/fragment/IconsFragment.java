/*
 * Hosts the icon pages in a ViewPager fed by an IconsAdapter. The activity's progress spinner is
 * shown while the view is built and hidden once the adapter is attached in onActivityCreated. The
 * instance is retained across configuration changes and adds a search menu whose searchable info
 * comes from the host activity. The static RefreshFlag makes onStart build a new adapter and clear
 * the flag. onPause hides the soft keyboard and asks the activity to rebuild its menu.
 */
package com.selvolor.theme.flatastico.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.SearchAutoComplete;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.util.ThemePrefs;
import com.selvolor.theme.flatastico.fragment.adapter.IconsAdapter;
import com.selvolor.theme.flatastico.fragment.state.RefreshFlag;

public final class IconsFragment extends Fragment {

	private IconsAdapter adapter;
	private ProgressBar progressBar;
	private ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// A retained instance skips onCreate on rotation. onCreateView and onActivityCreated still
		// run again, so pager, progressBar and adapter are refreshed for the new activity.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_icons, container, false);
		if (view != null) {
			pager = (ViewPager) view
					.findViewById(R.id.pager);

			// The spinner belongs to the activity's layout, not this fragment's, so it is found
			// through getActivity() and must already exist there.
			progressBar = (ProgressBar) getActivity().findViewById(
					R.id.base_progressSpinner);
			progressBar.setVisibility(View.VISIBLE);
		}
		return view;
	}

	private void trackScreenView() {
		ThemeApp.getTracker()
				.a(com.google.a.a.a.aq.b().a("&cd", "icons")
						.a());
	}

	@Override
	public void onResume() {
		super.onResume();
		trackScreenView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Setting the flag back to false means later onStart calls skip this block until the flag
		// is set again.
		if (RefreshFlag.needsRefresh) {
			adapter = new IconsAdapter(getFragmentManager(), getActivity());
			pager = (ViewPager) getActivity().findViewById(R.id.pager);
			RefreshFlag.needsRefresh = false;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This relies on onCreateView having set pager and progressBar. A fresh adapter is made on
		// every activity creation, using getFragmentManager() rather than a child manager.
		adapter = new IconsAdapter(getFragmentManager(), getActivity());
		pager.setAdapter(adapter);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, android.view.MenuInflater inflater) {
		getActivity().getMenuInflater().inflate(R.menu.icon_menu, menu);
		MenuItem searchItem = menu.findItem(R.id.search);
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);

		SearchView searchView = (SearchView) searchItem.getActionView();
		SearchAutoComplete searchAutoComplete = (SearchAutoComplete) searchView
				.findViewById(R.id.search_src_text);
		if (searchAutoComplete != null) {
			// Only theme 0 gets the light dropdown panel. Every other value, including 2, which
			// AboutFragment treats as light, gets the dark one.
			if (ThemePrefs.getTheme(getActivity()) == 0) {
				searchAutoComplete
						.setDropDownBackgroundResource(R.drawable.app_menu_dropdown_panel_holo_light);
			} else {
				searchAutoComplete
						.setDropDownBackgroundResource(R.drawable.app_menu_dropdown_panel_holo_dark);
			}
		}

		// The searchable info is looked up for the host activity's own component, so queries go to
		// whatever search setup that activity declares.
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// getView() must be non-null here, because its window token is what lets the keyboard
		// opened from the search field be hidden.
		getActivity().invalidateOptionsMenu();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(getView().getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}

}
