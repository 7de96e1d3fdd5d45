package com.selvolor.theme.flatastico;

import android.content.DialogInterface;

/** Quit button of the licence dialogs: closes the app unlicensed. */
final class LicenseQuitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LicenseQuitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
