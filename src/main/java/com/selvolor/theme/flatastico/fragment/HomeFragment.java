/*
 * Runs the home screen. On activity creation it sets the shared drawer title, colours five card
 * backs by theme and gives the floating button and four text buttons listeners that each hold this
 * fragment. Each onResume() schedules a HomeIconsRunnable 500 ms later, and onPause() and onStop()
 * cancel it, so the icon animation runs only while the fragment stays resumed that long.
 */
package com.selvolor.theme.flatastico.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;
import com.selvolor.theme.flatastico.util.ThemeUtils;

public final class HomeFragment extends Fragment
{

    /**
     * Created in onResume() and null before that, which is why onPause() and onStop() check it.
     */
    Handler handler;
    /**
     * removeCallbacks() only drops the exact instance that was posted, so this field must always
     * hold the runnable last passed to postDelayed().
     */
    Runnable iconRunnable;
    @Override
    public void onResume()
    {
        super.onResume();
        ThemeApp.getTracker().a(com.google.a.a.a.aq.b().a("&cd", "home").a());
        // A Handler made with no arguments binds to the current thread's Looper; lifecycle
        // callbacks run on the main thread, so the runnable runs there too.
        handler = new Handler();
        iconRunnable = new HomeIconsRunnable(this);
        // If the fragment resumes at time t, the icons appear at t + 500 ms, unless onPause()
        // comes first and cancels them.
        handler.postDelayed(iconRunnable, 500);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (handler != null) 
        {
            handler.removeCallbacks(iconRunnable);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (handler != null) 
        {
            // Repeats the cancel in onPause(); removing a callback that is no longer queued has no
            // effect.
            handler.removeCallbacks(iconRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The title bar is a static field on DrawerHolder, so it must be assigned before this
        // fragment's activity is created.
        DrawerHolder.titleBar.setTitle("Home");
        View card1_back = getActivity().findViewById(R.id.card1_back);
        View card2_back = getActivity().findViewById(R.id.card2_back);
        View card3_back = getActivity().findViewById(R.id.card3_back);
        View card4_back = getActivity().findViewById(R.id.card4_back);
        View card5_back = getActivity().findViewById(R.id.card5_back);
        // A theme value of 0 gives all five card backs the light colour; any other value gives the
        // dark colour.
        if (ThemeUtils.getTheme(getActivity())==0) 
        {
            card1_back.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            card2_back.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            card3_back.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            card4_back.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            card5_back.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
        } 
        else
        {
            card1_back.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            card2_back.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            card3_back.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            card4_back.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            card5_back.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
        }
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab1);
        ScrollView mScrollView = (ScrollView) getActivity().findViewById(R.id.scrollView1);
        mScrollView.setOnTouchListener(new com.g.a.d(fab));
        // Every listener is handed this fragment so it can reach the activity and the fragment
        // manager when clicked.
        fab.setOnClickListener(new OpenLauncherClickListener(this));
        ((TextView) getActivity().findViewById(R.id.button2)).setOnClickListener(new MuzeiClickListener(this));
        ((TextView) getActivity().findViewById(R.id.button3)).setOnClickListener(new ViewScreensClickListener(this));
        ((TextView) getActivity().findViewById(R.id.button4)).setOnClickListener(new NewThemeClickListener(this));
        ((TextView) getActivity().findViewById(R.id.button5)).setOnClickListener(new FeaturedThemeClickListener(this));
    }
}
