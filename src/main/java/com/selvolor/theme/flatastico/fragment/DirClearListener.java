/*
 * Click handler for the app-directory button in SettingsFragment: it empties the directory through
 * ThemeApp.clearAppDirectory, confirms with a toast, and writes the size measured after clearing
 * into the given label, formatted by SettingsFragment.formatSize.
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selvolor.theme.flatastico.ThemeApp;

final class DirClearListener implements View.OnClickListener {
    final SettingsFragment settings;
    final TextView dirSizeView;

    DirClearListener(SettingsFragment settings, TextView dirSizeView) {
        this.settings = settings;
        this.dirSizeView = dirSizeView;
    }

    @Override public final void onClick(final View v) {
        ThemeApp.clearAppDirectory();

        Toast.makeText(settings.getActivity(), "Temp Cleared Successfully", Toast.LENGTH_SHORT).show();

        // Measured after clearing, so the label shows what remains.
        final long size = ThemeApp.getAppDirectorySize();
        dirSizeView.setText("Current Dir Size " + SettingsFragment.formatSize(size));
    }
}
