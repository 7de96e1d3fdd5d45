/*
 * Shows the about screen by inflating its layout, colouring four card backgrounds to match the
 * saved theme, setting the action bar title and attaching a click listener to each of four text
 * links, every listener built with this fragment. The colouring and wiring wait for
 * onActivityCreated, because the views are looked up only once the layout is attached. Every
 * onResume reports the screen through the app tracker.
 */
package com.selvolor.theme.flatastico.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.util.ThemePrefs;

public final class AboutFragment extends Fragment {

	/**
	 * Passes the app tracker a value built with the key "&cd" set to "about". onResume calls it,
	 * so each return to this screen is reported again.
	 */
	private void trackScreenView() {
		ThemeApp.getTracker()
				.a(com.google.a.a.a.aq.b().a("&cd", "about")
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
		return inflater.inflate(R.layout.fragment_about, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The card views are found through the activity, not getView(), so they must already be in
		// the activity's view tree. A missing id gives null, and the colour calls below then
		// throw.
		View card1 = getActivity().findViewById(R.id.card1_back);
		View card2 = getActivity().findViewById(R.id.card2_back);
		View card3 = getActivity().findViewById(R.id.card3_back);
		View card4 = getActivity().findViewById(R.id.card4_back);

		int theme = ThemePrefs.getTheme(getActivity());

		// Themes 0 and 2 get the light card background. Every other value, including any theme
		// number added later, falls to the dark one.
		if (theme == 0 | theme == 2) {
			card1.setBackgroundColor(getResources().getColor(
					R.color.cardview_light_background));
			card2.setBackgroundColor(getResources().getColor(
					R.color.cardview_light_background));
			card3.setBackgroundColor(getResources().getColor(
					R.color.cardview_light_background));
			card4.setBackgroundColor(getResources().getColor(
					R.color.cardview_light_background));
		} else {
			card1.setBackgroundColor(getResources().getColor(
					R.color.cardview_dark_background));
			card2.setBackgroundColor(getResources().getColor(
					R.color.cardview_dark_background));
			card3.setBackgroundColor(getResources().getColor(
					R.color.cardview_dark_background));
			card4.setBackgroundColor(getResources().getColor(
					R.color.cardview_dark_background));
		}

		// The cast assumes the host is an ActionBarActivity; any other host throws
		// ClassCastException here.
		ActionBar actionBar = ((ActionBarActivity) getActivity())
				.getSupportActionBar();

		actionBar.setTitle("About");

		// The four links are found through getView(), which is the view onCreateView returned.
		TextView visitBlog = (TextView) getView().findViewById(
				R.id.visitbigdxblog);
		visitBlog.setOnClickListener(new DeveloperBlogClickListener(this));

		TextView visitThemes = (TextView) getView().findViewById(
				R.id.visitbigdxthemes);
		visitThemes
				.setOnClickListener(new DeveloperPlayStoreClickListener(this));

		TextView follow = (TextView) getView().findViewById(
				R.id.followbigdx);
		follow.setOnClickListener(new DeveloperTwitterClickListener(this));

		TextView gplus = (TextView) getView().findViewById(R.id.gplusbigdx);
		gplus.setOnClickListener(new DeveloperGplusClickListener(this));

	}
}
