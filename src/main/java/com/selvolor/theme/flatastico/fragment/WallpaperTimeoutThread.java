/*
 * Background watchdog that waits up to ten seconds for a SaveWallpaperFileTask result and, if the
 * wait fails, cancels the task and posts TimeoutErrorRunnable to the UI thread.
 */
package com.selvolor.theme.flatastico.fragment;

import com.selvolor.theme.flatastico.MainActivity;

import java.util.concurrent.TimeUnit;

final class WallpaperTimeoutThread extends Thread {
    final WallpaperFullFragment fragment;
    final SaveWallpaperFileTask task;

    WallpaperTimeoutThread(WallpaperFullFragment fragment, SaveWallpaperFileTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // This blocks the watchdog thread, not the UI thread; a timeout, an interruption, a
            // cancellation or an exception inside the task all land in the catch.
            task.get(10L, TimeUnit.SECONDS);
        } catch (Exception e) {
            task.cancel(true);
            ((MainActivity) fragment.getActivity()).runOnUiThread(new TimeoutErrorRunnable(this));
        }
    }
}
