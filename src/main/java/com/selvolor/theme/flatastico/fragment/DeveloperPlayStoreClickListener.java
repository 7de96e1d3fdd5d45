/*
 * Opens a store search for the developer's apps when the AboutFragment's store link is tapped,
 * after passing the matching button_press event to ThemeApp.getTracker().
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.selvolor.theme.flatastico.ThemeApp;

final class DeveloperPlayStoreClickListener implements OnClickListener {
    final AboutFragment drawer;

    DeveloperPlayStoreClickListener(AboutFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View v) {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "visit_examplestudio_playstore").a());
        // The market: scheme is resolved only by an installed store app; without one,
        // startActivity throws, and nothing here catches it.
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://search?q=pub:ExampleStudio"));
        drawer.startActivity(intent);
    }
}
