/*
 * Opens the Play Store developer page named by the card4_package_name string when its Home button
 * is pressed. The press is logged before the intent is built, and if no activity can handle the
 * view intent, a toast is shown instead of a crash.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

final class NewThemeClickListener
    implements android.view.View.OnClickListener
{
    final HomeFragment fragment;

    NewThemeClickListener(HomeFragment homefragment)
    {
        super();
        fragment = homefragment;
    }

    public final void onClick(View view)
    {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "new_theme").a());
        // This is the developer page, so card4_package_name must hold a developer id. For example,
        // "Example" gives ...store/apps/developer?id=Example.
        Intent intent = (new Intent("android.intent.action.VIEW")).setData(Uri.parse((new StringBuilder("https://play.google.com/store/apps/developer?id=")).append(fragment.getString(R.string.card4_package_name)).toString()));
        try
        {
            // startActivity is called on the fragment, so the fragment must still be attached to
            // an activity when the click arrives.
            fragment.startActivity(intent);
            return;
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(fragment.getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
        }
    }
}
