/*
 * Item click handler for the app-theme list in SettingsFragment. Every click passes "ui_action",
 * "button_press" and "change_app_theme" to the tracker from ThemeApp. A click on row 0 opens a
 * dialog from the materialdialogs library, built with "App Theme" and R.array.app_theme_options,
 * and hands it the current theme index together with ThemeChoiceCallback.
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.d;
import com.afollestad.materialdialogs.q;
import com.google.a.a.a.aq;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.util.ThemePrefs;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsFragment settings;

    ThemeItemClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override public final void onItemClick(final AdapterView<?> parent, final View view,
                                            final int position, final long id) {
        ThemeApp.getTracker().a(aq
                .a("ui_action", "button_press", "change_app_theme").a());

        // Only position 0 opens the dialog; other rows do nothing after the tracker call.
        switch (position) {
            case 0:
                int current = ThemePrefs.getThemeIndex(settings.getActivity());

                int theme;

                // Current index 0 picks q.a and any other index picks q.b.
                if (current == 0)
                    theme = q.a;
                else
                    theme = q.b;

                new d(settings.getActivity())
                        .a("App Theme")
                        .a(settings.getResources()
                                .getStringArray(R.array.app_theme_options))
                        .a(current, new ThemeChoiceCallback(settings))
                        .c("Choose")
                        .a(settings.getResources()
                                .getColor(R.color.theme))
                        .b(theme).b().show();
        }
    }
}
