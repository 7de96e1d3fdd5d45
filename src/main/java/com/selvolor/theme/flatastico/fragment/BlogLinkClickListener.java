/*
 * Opens the blog URL from the app_blog string resource in a VIEW intent when the contact screen's
 * blog row is tapped, after passing a visit_blog button event to ThemeApp.getTracker().
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

final class BlogLinkClickListener implements OnClickListener {
    final ContactFragment contactFragment;

    BlogLinkClickListener(ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public final void onClick(View v) {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "visit_blog").a());
        // A RuntimeException from the lookup or the launch is printed and dropped, such as
        // ActivityNotFoundException when no app takes the URL.
        try {
            Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(this.contactFragment.getString(R.string.app_blog)));
            this.contactFragment.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
