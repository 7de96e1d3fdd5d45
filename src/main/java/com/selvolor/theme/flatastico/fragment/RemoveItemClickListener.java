/*
 * Item click handler for the remove list in SettingsFragment. Every click first passes
 * "ui_action", "button_press" and "remove app" to the tracker from ThemeApp. A click on row 0 then
 * opens a dialog from the materialdialogs library, built with the string "Remove App" and
 * R.array.remove_options, and hands RemoveOptionCallback to it.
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

final class RemoveItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsFragment settings;

    RemoveItemClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override public final void onItemClick(final AdapterView<?> parent, final View view,
                                            final int position, final long id) {
        ThemeApp.getTracker().a(aq
                .a("ui_action", "button_press", "remove app").a());

        // Only position 0 does anything; clicks on other rows end after the tracker call.
        switch (position) {
            case 0:
                int theme;

                // Theme index 0 selects q.a and any other index selects q.b, the same rule
                // ThemeItemClickListener and WallpaperListFragment use.
                if (ThemePrefs.getThemeIndex(settings.getActivity()) == 0) {
                    theme = q.a;
                } else {
                    theme = q.b;
                }

                // Passes -1 where ThemeItemClickListener passes the current theme index; the
                // stored remove option is not read here.
                new d(settings.getActivity())
                        .a("Remove App")
                        .a(settings.getResources()
                                .getStringArray(R.array.remove_options))
                        .a(-1, new RemoveOptionCallback(settings))
                        .c("Choose")
                        .a(settings.getResources()
                                .getColor(R.color.theme))
                        .b(theme).b().show();
        }
    }
}
