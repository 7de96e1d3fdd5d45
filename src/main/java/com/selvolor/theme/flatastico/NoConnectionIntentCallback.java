package com.selvolor.theme.flatastico;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.e;

/**
 * Positive button of the no-connection dialog shown for a SET_WALLPAPER launch: there is nothing
 * to show offline, so the dialog closes and the activity finishes, handing back to the caller.
 */
final class NoConnectionIntentCallback extends e {
    final MainActivity activity;

    NoConnectionIntentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final void a(final c dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
