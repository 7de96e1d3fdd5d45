/*
 * Opens the developer's website in a VIEW intent started from the AboutFragment, after passing the
 * matching button_press event to ThemeApp.getTracker().
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.selvolor.theme.flatastico.ThemeApp;

final class DeveloperBlogClickListener implements OnClickListener {
    final AboutFragment drawer;

    DeveloperBlogClickListener(AboutFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View v) {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "visit_examplestudio_blog").a());
        // No exception is caught here, so when no app handles the URL, ActivityNotFoundException
        // from startActivity reaches the caller.
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("http://www.examplestudio.example/"));
        drawer.startActivity(intent);
    }
}
