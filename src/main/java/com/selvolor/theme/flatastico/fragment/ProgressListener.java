package com.selvolor.theme.flatastico.fragment;

import com.e.a.b.f.b;

/**
 * Passes load progress to the host as (current, max), and drops it when no host is attached.
 */
final class ProgressListener implements b {
    final WallpaperFullFragment fragment;

    ProgressListener(WallpaperFullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int current, int max) {
        if (fragment.host != null) {
            fragment.host.onProgressChanged(current, max);
        }
    }
}
