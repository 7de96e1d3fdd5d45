/*
 * Lists the launchers the theme can be applied to, under the title "Apply". Four parallel resource
 * arrays (names, icons, details, packages) are read index by index into LauncherItem objects, each
 * marked with whether its package is installed. The items are shown in a RecyclerView that uses
 * two columns in landscape or on large screens. Taps go to LauncherClickListener, which reads
 * launcherNames back from this fragment.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.util.LauncherApplier;
import com.selvolor.theme.flatastico.util.ScreenInfo;
import com.selvolor.theme.flatastico.fragment.adapter.LauncherAdapter;
import com.selvolor.theme.flatastico.fragment.adapter.LauncherItem;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;

import java.util.ArrayList;
import java.util.List;

public final class LauncherListFragment extends Fragment {
	/**
	 * Package-private and filled in onActivityCreated, so LauncherClickListener can turn a
	 * position back into a name.
	 */
	String[] launcherNames;

	private void trackScreenView() {
		ThemeApp.getTracker()
				.a(com.google.a.a.a.aq.b().a("&cd", "launcher")
						.a());
	}

	@Override
	public void onResume() {
		super.onResume();
		trackScreenView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_launcher_list, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host must be a DrawerHolder; any other activity throws ClassCastException.
		ActionBar actionBar = ((DrawerHolder) getActivity())
				.getSupportActionBar();
		actionBar.setTitle("Apply");

		launcherNames = getResources().getStringArray(R.array.launchers);
		TypedArray launcherIcons = getResources().obtainTypedArray(
				R.array.launchersIcons);
		String[] launchersDetails = getResources().getStringArray(
				R.array.launchersDetails);
		String[] launchersPackages = getResources().getStringArray(
				R.array.launchersPackages);

		List<LauncherItem> items = new ArrayList<LauncherItem>();

		// The loop runs over launcherNames, so the other arrays need at least as many entries. A
		// shorter details or packages array throws, and a missing icon entry gives -1 from
		// getResourceId.
		for (int i = 0; i < launcherNames.length; i++) {
			items.add(new LauncherItem(launcherNames[i], launcherIcons
					.getResourceId(i, -1), launchersDetails[i], LauncherApplier
					.isInstalled(getActivity(), launchersPackages[i])));
		}
		// The TypedArray is recycled only after every resource id has been copied out, and must
		// not be read afterwards.
		launcherIcons.recycle();

		RecyclerView recyclerView = (RecyclerView) getActivity().findViewById(
				R.id.recycler_view);
		recyclerView.setHasFixedSize(true);

		// Two columns are used in landscape, or when ScreenInfo reports "large" or "xlarge"
		// (ignoring case). An upright phone of any other size gets a single-column list.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				|| ScreenInfo.getScreenSize(getActivity()).equalsIgnoreCase(
						"xlarge")
				|| ScreenInfo.getScreenSize(getActivity()).equalsIgnoreCase(
						"large")) {
			recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		} else {
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		}

		LauncherAdapter adapter = new LauncherAdapter(getActivity());
		// The adapter's list is cleared first, so it holds exactly the items built above.
		adapter.items.clear();
		adapter.items.addAll(items);
		adapter.notifyDataSetChanged();

		adapter.listener = new LauncherClickListener(this);
		recyclerView.setAdapter(adapter);

		d_2 animator = c_2
				.a(b_2.SlideInUp);
		animator.c = 1000L;
		animator.a(recyclerView);
	}

}
