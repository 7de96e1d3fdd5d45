/*
 * Opens the developer's Twitter profile in a VIEW intent started from the AboutFragment, after
 * passing the follow button_press event to ThemeApp.getTracker().
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.selvolor.theme.flatastico.ThemeApp;

final class DeveloperTwitterClickListener implements OnClickListener {
    final AboutFragment drawer;

    DeveloperTwitterClickListener(AboutFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View v) {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "follow_examplestudio").a());
        // The URL is plain http, so any browser can take the intent; exceptions from startActivity
        // are not caught.
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("http://www.twitter.com/exampledev"));
        drawer.startActivity(intent);
    }
}
