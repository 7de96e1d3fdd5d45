/*
 * Receives an index from the column dialog that WallpaperListFragment opens. It turns the index
 * into a column count and stores it in SettingsPrefs. It then detaches and re-attaches the
 * fragment tagged "wallpaper" so its grid is rebuilt, and finally dismisses the dialog.
 */
package com.selvolor.theme.flatastico.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.g;
import com.selvolor.theme.flatastico.util.SettingsPrefs;

final class ColumnsCallback implements g {
    final WallpaperListFragment wallpaperList;

    ColumnsCallback(WallpaperListFragment wallpaperList) {
        this.wallpaperList = wallpaperList;
    }

    @Override public final void a(final c dialog, final int which) {
        // Index to count: 0 gives 1 column, 1 gives 2, and every other value, including a negative
        // one, gives 3. WallpaperListFragment maps a stored count back to an index the opposite
        // way.
        if (which == 0) {
            SettingsPrefs.setColumns(wallpaperList.getActivity(), 1);
        } else if ( which == 1 ) {
            SettingsPrefs.setColumns(wallpaperList.getActivity(), 2);
        } else {
            SettingsPrefs.setColumns(wallpaperList.getActivity(), 3);
        }

        // Detach and re-attach the list so it picks up the new column count.
        final Fragment wallpaperListFragment =
                wallpaperList.getFragmentManager().findFragmentByTag("wallpaper");
        final FragmentTransaction transaction = wallpaperList.getFragmentManager().beginTransaction();
        transaction.detach(wallpaperListFragment);
        transaction.attach(wallpaperListFragment);
        transaction.commit();

        dialog.dismiss();
    }
}
