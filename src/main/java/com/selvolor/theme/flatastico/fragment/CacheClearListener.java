/*
 * Click handler for the cache button in SettingsFragment: it empties the cache through
 * ThemeApp.clearCache, shows a short toast, then re-reads the cache size and writes it into the
 * label it was given, formatted by SettingsFragment.formatSize.
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selvolor.theme.flatastico.ThemeApp;

final class CacheClearListener implements View.OnClickListener {
    final SettingsFragment settings;
    final TextView cacheSizeView;

    CacheClearListener(SettingsFragment settings, TextView cacheSizeView) {
        this.settings = settings;
        this.cacheSizeView = cacheSizeView;
    }

    @Override public final void onClick(final View v) {
        ThemeApp.clearCache(settings.getActivity());

        Toast.makeText(settings.getActivity(), "Cache Cleared Successfully", Toast.LENGTH_SHORT).show();

        // The size is read after clearing, so the label shows what is left, not the old value.
        final long size = ThemeApp.getCacheSize();
        cacheSizeView.setText("Current Cache Size " + SettingsFragment.formatSize(size));
    }
}
