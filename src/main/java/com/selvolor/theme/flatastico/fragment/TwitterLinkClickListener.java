/*
 * Handles a tap on the contact screen's Twitter row: passes a visit_twitter button event to
 * ThemeApp.getTracker(), then opens the URL in the app_twitter string resource with a VIEW intent.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

final class TwitterLinkClickListener implements OnClickListener {
    final ContactFragment contactFragment;

    TwitterLinkClickListener(ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public final void onClick(View v) {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "visit_twitter").a());
        // A missing handler or a detached fragment raises a RuntimeException here; it is printed,
        // so the tap simply has no effect.
        try {
            Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(this.contactFragment.getString(R.string.app_twitter)));
            this.contactFragment.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
