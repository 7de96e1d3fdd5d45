/*
 * Opens the Play Store details page of the app whose id is the card3_package_name string, after
 * logging a view_screens button press. If no activity accepts the view intent, a short toast is
 * shown instead.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

final class ViewScreensClickListener
    implements android.view.View.OnClickListener
{
    final HomeFragment fragment;

    ViewScreensClickListener(HomeFragment homefragment)
    {
        super();
        fragment = homefragment;
    }

    public final void onClick(View view)
    {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "view_screens").a());
        // For example, a resource value of com.example.app gives details?id=com.example.app on the
        // Play Store address.
        Intent intent = (new Intent("android.intent.action.VIEW")).setData(Uri.parse((new StringBuilder("https://play.google.com/store/apps/details?id=")).append(fragment.getString(R.string.card3_package_name)).toString()));
        try
        {
            fragment.startActivity(intent);
            return;
        }
        catch(ActivityNotFoundException activitynotfoundexception)
        {
            Toast.makeText(fragment.getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
        }
    }
}
