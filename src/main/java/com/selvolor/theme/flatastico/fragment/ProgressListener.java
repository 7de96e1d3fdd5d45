/*
 * Forwards each download progress update for the wallpaper image, as current and max counts, to
 * the fragment's host callback, and drops updates while no host is set.
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class ProgressListener implements ImageLoadingProgressListener {
    final WallpaperFullFragment fragment;

    ProgressListener(WallpaperFullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int max) {
        if (fragment.host != null) {
            fragment.host.onProgressChanged(current, max);
        }
    }
}
