/*
 * Posted to the UI thread by WallpaperTimeoutThread when the wait for the save fails; it calls the
 * host's onTimeout only if a host is set.
 */
package com.selvolor.theme.flatastico.fragment;

import android.annotation.SuppressLint;

final class TimeoutErrorRunnable implements Runnable {
    final WallpaperTimeoutThread thread;

    TimeoutErrorRunnable(WallpaperTimeoutThread thread) {
        this.thread = thread;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public final void run() {
        if (thread.fragment.host != null) {
            thread.fragment.host.onTimeout();
        }
    }
}
