/*
 * Shows launcher help in the activity's views. It reads parallel resource arrays into HelpItem
 * objects in `items` and feeds them to the action-bar spinner through a HelpAdapter.
 * HelpItemSelectedListener then turns each spinner choice into the help text and icon, and into
 * `selectedLauncher`, which HelpApplyClickListener on the floating button reads. The spinner and
 * the hidden title are shared with the activity, so they are set here and put back in
 * onDestroyView() and onStop().
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.melnykov.fab.FloatingActionButton;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.fragment.adapter.HelpAdapter;
import com.selvolor.theme.flatastico.fragment.adapter.HelpItem;
import com.selvolor.theme.flatastico.util.ThemeUtils;

import java.util.ArrayList;

public final class HelpFragment extends Fragment
{

	/**
	 * Starts as "Action" so the button has a launcher to apply before the spinner reports a
	 * selection. It must equal one of the titles HelpApplyClickListener compares against.
	 */
	String selectedLauncher = "Action";
	/**
	 * HelpItem objects in spinner order, so a spinner position is also an index here;
	 * HelpItemSelectedListener reads it by that position.
	 */
	ArrayList items;
	private Spinner launcherSpinner;
	/**
	 * Kept from onActivityCreated() so onStop() can restore the title; onStop() assumes this has
	 * already been set.
	 */
	private ActionBar actionBar;

	@Override
    public void onResume()
    {
        super.onResume();
        ThemeApp.getTracker().a(com.google.a.a.a.aq.b().a("&cd", "help").a());
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found through the activity's window, which works because onCreateView() has
        // already inflated and attached this fragment's layout by the time onActivityCreated()
        // runs.
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab1);
		fab.setOnClickListener(new HelpApplyClickListener(this));
        CardView card1 = (CardView) getActivity().findViewById(R.id.card1);
        CardView card2 = (CardView) getActivity().findViewById(R.id.card2);
		View card1_back = (View) getActivity().findViewById(R.id.card_back1);
        View card2_back = (View)getActivity().findViewById(R.id.card_back2);
        // A theme value of 0 gives both card backs the light colour; any other value, such as 1,
        // gives the dark colour.
        if (ThemeUtils.getTheme(getActivity())==0) {
			card1_back.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_light_background));
			card2_back.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_light_background));
		} else {
			card1_back.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_dark_background));
			card2_back.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_dark_background));
		}
		
		
		actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		// The four arrays are read with the same index i, and the loop runs to titles.length, so
		// every other array needs at least that many entries.
		String[] titles = getResources().getStringArray(R.array.launchers);
		String[] content = getResources().getStringArray(R.array.launchersDetails_help);
		String[] contentIcon = getResources().getStringArray(R.array.launchersDetails_help_icons);
		TypedArray images = getResources().obtainTypedArray(R.array.launchersIcons_help);
		TypedArray images_large = getResources().obtainTypedArray(R.array.launchersIcons_help_large);
		items = new ArrayList();
		int i=0;
		for(i = 0; i < titles.length; i++) {
            // An icon entry that is not a resource reference yields -1 instead of an id.
            items.add(new HelpItem(titles[i], images.getResourceId(i, -1), images_large.getResourceId(i, -1), content[i], contentIcon[i]));
        }
		// Only int ids were copied out, so the TypedArrays can be recycled here; they must not be
		// read after this.
		images.recycle();
		images_large.recycle();
		// The action bar's themed context makes the spinner rows match the bar's theme rather than
		// the fragment's.
		HelpAdapter launcherArr = new HelpAdapter(actionBar.getThemedContext(),items);
	
		// The spinner is looked up through the activity rather than this fragment's layout. It is
		// shown here and hidden again in onDestroyView().
		launcherSpinner = (Spinner) getActivity().findViewById(R.id.spinner_nav); 
		launcherSpinner.setVisibility(View.VISIBLE);
		 // The title is hidden while the spinner takes its place; onStop() turns it back on.
		 actionBar.setDisplayShowTitleEnabled(false);
		
		// `items` is filled before the adapter and listener are attached, because the listener
		// indexes that list as soon as the spinner reports its first position.
		launcherSpinner.setAdapter(launcherArr);
		launcherSpinner.setOnItemSelectedListener(new HelpItemSelectedListener(this));
		d_2 fabAni = c_2.a(b_2.BounceInUp);
		fabAni.c = 1000;
		fabAni.a(card1);
		d_2 fabAni2 = c_2.a(b_2.BounceInUp);
		fabAni2.c = 1000;
		fabAni2.a(card2);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The spinner belongs to the activity and outlives this view, so it is hidden here to keep
        // it off other screens.
        launcherSpinner.setVisibility(View.GONE);
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        actionBar.setDisplayShowTitleEnabled(true);
    }
    
}
