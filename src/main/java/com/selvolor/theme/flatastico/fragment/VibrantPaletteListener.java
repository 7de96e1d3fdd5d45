/*
 * Receives the palette generated from a freshly loaded wallpaper and, when it has a vibrant
 * swatch, paints DrawerHolder.accentView and the status bar tint with that swatch's colour.
 */
package com.selvolor.theme.flatastico.fragment;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.PaletteAsyncListener;
import android.support.v7.graphics.Palette.Swatch;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;

final class VibrantPaletteListener implements PaletteAsyncListener {
    final WallpaperLoadListener owner;

    VibrantPaletteListener(WallpaperLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Swatch vibrantSwatch = palette.getVibrantSwatch();
        // With no vibrant swatch, the accent view and the status bar keep their current colours.
        if (vibrantSwatch != null) {
            DrawerHolder.accentView.setBackgroundColor(vibrantSwatch.getRgb());
            // A new tint manager is built from the fragment's activity on every callback.
            SystemBarTintManager tintManager = new SystemBarTintManager(owner.fragment.getActivity());
            tintManager.setStatusBarTintEnabled(true);
            int rgb = vibrantSwatch.getRgb();
            // The status bar takes the colour only where it can be tinted.
            tintManager.setStatusBarTintColor(rgb);
        }
    }
}
