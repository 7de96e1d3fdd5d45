/*
 * Inflates the changelog layout, reports the screen name "changelog" on every resume, and sets the
 * support action bar title while shown, putting "Home" back when paused.
 */
package com.selvolor.theme.flatastico.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

/**
 * Shows the changelog layout and sets the action bar title to "Changelog" in onActivityCreated.
 */
public final class ChangelogFragment extends Fragment {
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports it again under the &cd key.
        ThemeApp.getTracker().a(com.google.a.a.a.aq.b()
                .a("&cd", "changelog")
                .a());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_changelog, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ActionBarActivity)this.getActivity()).getSupportActionBar().setTitle("Changelog");
    }

    /**
     * The host activity must be an ActionBarActivity, and the title is reset before
     * super.onPause().
     */
    @Override
    public final void onPause() {
        ((ActionBarActivity) this.getActivity()).getSupportActionBar().setTitle("Home");
        super.onPause();
    }
}
