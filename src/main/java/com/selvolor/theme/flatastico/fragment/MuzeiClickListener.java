/*
 * Click handler for a Home screen button that opens a fixed Play Store details link for one app.
 * It logs the press with the tracker first, and falls back to a short toast when no installed
 * activity handles the view intent.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selvolor.theme.flatastico.ThemeApp;

final class MuzeiClickListener
    implements android.view.View.OnClickListener
{
    final HomeFragment fragment;

    MuzeiClickListener(HomeFragment homefragment)
    {
        super();
        fragment = homefragment;
    }

    public final void onClick(View view)
    {
        // The event is sent before the intent, so it is counted even when no app can open the
        // link.
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "get_muzei").a());
        // Unlike the other link buttons, this address is a constant and reads no string resource.
        Intent intent = (new Intent("android.intent.action.VIEW")).setData(Uri.parse("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei"));
        try
        {
            fragment.startActivity(intent);
            return;
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(fragment.getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
        }
    }
}
