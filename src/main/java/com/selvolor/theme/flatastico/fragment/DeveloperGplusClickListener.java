/*
 * Opens the developer's Google+ posts page in a VIEW intent started from the AboutFragment, after
 * passing the matching button_press event to ThemeApp.getTracker().
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.selvolor.theme.flatastico.ThemeApp;

final class DeveloperGplusClickListener implements OnClickListener {
    final AboutFragment drawer;

    DeveloperGplusClickListener(AboutFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View v) {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "gplus_examplestudio").a());
        // Unlike the contact-screen link listeners, this one catches nothing around startActivity.
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://plus.google.com/+ExampleDeveloper/posts"));
        drawer.startActivity(intent);
    }
}
