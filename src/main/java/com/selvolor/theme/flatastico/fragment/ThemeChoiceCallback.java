/*
 * Stores the index picked in the App Theme dialog as the theme through ThemePrefs.setTheme.
 * ThemeItemClickListener hands the dialog the index from ThemePrefs.getThemeIndex, so both use one
 * numbering.
 */
package com.selvolor.theme.flatastico.fragment;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.g;
import com.selvolor.theme.flatastico.util.ThemePrefs;

final class ThemeChoiceCallback implements g {
    final SettingsFragment settings;

    ThemeChoiceCallback(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override public final void a(final c dialog, final int which) {
        ThemePrefs.setTheme(settings.getActivity(), which);
    }
}
