/*
 * Click handler for the drawer checkbox: it flips the stored drawer mode between 0 and 1, then
 * passes the theme already saved back to ThemePrefs.setTheme, so the theme value itself stays the
 * same.
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;

import com.selvolor.theme.flatastico.util.SettingsPrefs;
import com.selvolor.theme.flatastico.util.ThemePrefs;

final class DrawerToggleListener implements View.OnClickListener {
    final SettingsFragment settings;

    DrawerToggleListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override public final void onClick(final View v) {
        // The new mode comes from the stored value, not the checkbox state; the two agree because
        // SettingsFragment checks the box from the same preference. Any nonzero mode becomes 0.
        if (SettingsPrefs.getDrawerMode(settings.getActivity()) == 0) {
            SettingsPrefs.setDrawerMode(
                    settings.getActivity(), 1);
        } else {
            SettingsPrefs.setDrawerMode(
                    settings.getActivity(), 0);
        }

        ThemePrefs.setTheme(settings.getActivity(),
                ThemePrefs.getSavedTheme(settings.getActivity()));
    }
}
