/*
 * Takes the option picked in the Remove App dialog and stores it with
 * SettingsPrefs.setRemoveOption. It then switches the LauncherActivity component through
 * PackageManager, using the state and flag values kept on SettingsFragment.
 */
package com.selvolor.theme.flatastico.fragment;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.g;
import com.selvolor.theme.flatastico.util.SettingsPrefs;

final class RemoveOptionCallback implements g {
    final SettingsFragment settings;

    RemoveOptionCallback(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override public final void a(final c dialog, final int which) {
        SettingsPrefs.setRemoveOption(settings.getActivity(), which);

        // Option 0 disables the component; every other value enables it. DONT_KILL_APP keeps the
        // running process alive while the setting changes.
        if (which == 0) {
            settings.getActivity().getPackageManager().setComponentEnabledSetting(settings.getLauncherComponent(),
                    settings.disabledState, settings.flags);
        } else {
            settings.getActivity().getPackageManager().setComponentEnabledSetting(settings.getLauncherComponent(),
                    settings.enabledState, settings.flags);
        }
    }
}
