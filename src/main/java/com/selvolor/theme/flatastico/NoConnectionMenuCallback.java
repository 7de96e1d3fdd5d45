package com.selvolor.theme.flatastico;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.e;

/**
 * Positive button of the no-connection dialog shown from the drawer: the dialog closes and the
 * current screen stays.
 */
final class NoConnectionMenuCallback extends e {
    final MainActivity activity;

    NoConnectionMenuCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final void a(final c dialog) {
        dialog.dismiss();
    }
}
