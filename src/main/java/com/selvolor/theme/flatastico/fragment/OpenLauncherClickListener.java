/*
 * Handles the home screen's floating button. It marks the drawer row at index 2 as checked and
 * swaps a new LauncherListFragment into the content frame under the tag "launcher".
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;

final class OpenLauncherClickListener
    implements android.view.View.OnClickListener
{

    final HomeFragment fragment;


    OpenLauncherClickListener(HomeFragment homefragment)
    {
        super();
        fragment = homefragment;
    }

    public final void onClick(View view)
    {
        // setItemChecked() only changes the highlight and does not run the drawer's item-click
        // handling, so the fragment swap below is done here instead.
        DrawerHolder.drawerList.setItemChecked(2, true);
        LauncherListFragment launcherListFragment = new LauncherListFragment();
        // replace() removes HomeFragment, and that runs its onPause(), which cancels any pending
        // icon runnable. The transaction is not added to the back stack, so the back key does not
        // return to the home screen.
        fragment.getFragmentManager().beginTransaction().replace(R.id.content_frame, launcherListFragment, "launcher").commit();
    }
}
