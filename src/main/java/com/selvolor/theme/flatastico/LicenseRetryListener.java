/*
 * A click handler for the licence dialogs that branches on one flag fixed at construction. With
 * retry set, it puts a new LicenseFragment into content_frame under the tag "license" and leaves
 * the activity running. Otherwise it tries the store page for this package and then finishes the
 * activity, whether or not the store opened.
 */
package com.selvolor.theme.flatastico;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selvolor.theme.flatastico.fragment.LicenseFragment;

/**
 * Positive button of the licence dialogs: retry runs the check again with a fresh LicenseFragment;
 * buy opens the app's store page and closes the app.
 */
final class LicenseRetryListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final boolean retry;

    LicenseRetryListener(MainActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    @Override public final void onClick(final DialogInterface dialog, final int which) {
        if (retry) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new LicenseFragment(), "license").commit();
            return;
        }
        Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
        }
        // This runs after the toast too, so a device without a store app still closes instead of
        // staying open unlicensed.
        activity.finish();
    }
}
