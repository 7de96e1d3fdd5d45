/*
 * Maps the launcher title chosen in the help screen's spinner to one LauncherApplier call, testing
 * sixteen fixed titles in turn. It holds the fragment rather than the title, so each click reads
 * whatever selectedLauncher holds at that moment. The activity passed on is the fragment's current
 * one.
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;

import com.selvolor.theme.flatastico.util.LauncherApplier;

/**
 * Applies the theme to whichever launcher the help spinner last selected.
 */
final class HelpApplyClickListener implements android.view.View.OnClickListener
{
    /**
     * This is read on every click. Its selectedLauncher must be non-null by then, or the first
     * equals call throws.
     */
    final HelpFragment fragment;

    HelpApplyClickListener(HelpFragment helpfragment)
    {
        super();
        fragment = helpfragment;
    }

    /**
     * Titles are tested one after another, so a typo in one string disables only that launcher.
     * Adding a launcher needs a new branch here and a matching LauncherApplier method.
     */
    public final void onClick(View view)
    {
        // Exact, case-sensitive match against the titles from R.array.launchers. A title not
        // listed here makes the click do nothing, and at most one branch can match.
        if(fragment.selectedLauncher.equals("Action"))
            LauncherApplier.applyAction(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("ADW"))
            LauncherApplier.applyAdw(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("ADW/EX"))
            LauncherApplier.applyAdwEx(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Apex"))
            LauncherApplier.applyApex(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Atom"))
            LauncherApplier.applyAtom(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Aviate"))
            LauncherApplier.applyAviate(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("GO"))
            LauncherApplier.applyGo(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Inspire"))
            LauncherApplier.applyInspire(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("KK"))
            LauncherApplier.applyKk(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Lucid"))
            LauncherApplier.applyLucid(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Next"))
            LauncherApplier.applyNext(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Nine"))
            LauncherApplier.applyNine(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Nova"))
            LauncherApplier.applyNova(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Solo"))
            LauncherApplier.applySolo(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("Smart"))
            LauncherApplier.applySmart(fragment.getActivity());
        else
        if(fragment.selectedLauncher.equals("TSF"))
            LauncherApplier.applyTsf(fragment.getActivity());
    }
}
