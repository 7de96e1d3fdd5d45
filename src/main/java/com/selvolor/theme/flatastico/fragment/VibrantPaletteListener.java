package com.selvolor.theme.flatastico.fragment;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.PaletteAsyncListener;
import android.support.v7.graphics.Palette.Swatch;

import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;

/**
 * Applies the vibrant swatch colour to the drawer accent view and to one more background. Images
 * with no vibrant swatch leave both colours unchanged.
 */
final class VibrantPaletteListener implements PaletteAsyncListener {
    final WallpaperLoadListener owner;

    VibrantPaletteListener(WallpaperLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Swatch vibrantSwatch = palette.getVibrantSwatch();
        if (vibrantSwatch != null) {
            DrawerHolder.accentView.setBackgroundColor(vibrantSwatch.getRgb());
            com.f.a.a_2 tintManager = new com.f.a.a_2(owner.fragment.getActivity());
            tintManager.a();
            int rgb = vibrantSwatch.getRgb();
            // The second background is set only when field a is true after a() has run.
            if (tintManager.a) {
                tintManager.b.setBackgroundColor(rgb);
            }
        }
    }
}
