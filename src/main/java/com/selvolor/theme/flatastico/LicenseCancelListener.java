package com.selvolor.theme.flatastico;

import android.content.DialogInterface;

/** A licence dialog cancelled with back closes the app, as quitting does. */
final class LicenseCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    LicenseCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCancel(final DialogInterface dialog) {
        activity.finish();
    }
}
