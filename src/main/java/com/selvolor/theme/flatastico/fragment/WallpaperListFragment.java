/*
 * Grid of wallpapers taken from the "WallpaperFrag_data" list argument. The column count comes
 * from SettingsPrefs. The Columns menu item opens a dialog whose callback, ColumnsCallback, stores
 * a new count and detaches and re-attaches this fragment, so onActivityCreated rebuilds the grid
 * with that count. Tapping a cell shakes it and replaces the content frame with a
 * WallpaperFullFragment for that list entry, added to the back stack.
 */
package com.selvolor.theme.flatastico.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.afollestad.materialdialogs.d;
import com.afollestad.materialdialogs.q;
import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.google.a.a.a.aq;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.fragment.adapter.WallpaperGridAdapter;
import com.selvolor.theme.flatastico.util.SettingsPrefs;
import com.selvolor.theme.flatastico.util.ThemePrefs;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class WallpaperListFragment extends Fragment
        implements AdapterView.OnItemClickListener {
    /**
     * Raw list from the arguments; each entry must be Serializable, because onItemClick casts it
     * to pass it on.
     */
    private ArrayList wallpapers;

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
                        ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(R.layout.fragment_wall_list, paramViewGroup, false);
    }

    @Override
    public final void onCreate(final Bundle paramBundle) {
        super.onCreate(paramBundle);
        setHasOptionsMenu(true);
        // Stores the column count, 2 while none is stored yet; an earlier choice stays.
        SettingsPrefs.setColumns(getActivity(), SettingsPrefs.getColumns(getActivity()));
    }

    @Override
    public final void onActivityCreated(final Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        setRetainInstance(true);
        // Needs arguments holding "WallpaperFrag_data"; without an arguments bundle this line
        // throws.
        wallpapers = (ArrayList) this.getArguments().getSerializable("WallpaperFrag_data");
        // The grid is found in the activity's views rather than through getView().
        final GridView localGridView = (GridView) getActivity().findViewById(R.id.gridview);
        WallpaperGridAdapter wallpaperAdapter = new WallpaperGridAdapter(getActivity(), wallpapers);

        // Reads the count ColumnsCallback stores, so a detach and re-attach picks up a new choice.
        localGridView.setNumColumns(SettingsPrefs.getColumns(getActivity()));
        // 2 is GridView.STRETCH_COLUMN_WIDTH: columns widen to fill the free space.
        localGridView.setStretchMode(2);
        localGridView.setSmoothScrollbarEnabled(true);
        // A transparent selector hides the pressed highlight on cells.
        localGridView.setSelector(android.R.color.transparent);
        localGridView.setAdapter(wallpaperAdapter);

        localGridView.setOnItemClickListener(this);

        // Applied every time onActivityCreated runs, including after ColumnsCallback re-attaches
        // the fragment.
        final d_2 slideIn = c_2.a(b_2.SlideInUp);
        slideIn.c = 1000L;
        slideIn.a(localGridView);
    }

    @Override public final void onResume() {
        super.onResume();
        // Passes the screen name "wallpaper" under "&cd" to the tracker on every resume.
        ThemeApp.getTracker().a(aq.b()
                .a("&cd", "wallpaper").a());
    }

    @Override
    public final void onCreateOptionsMenu(final Menu paramMenu, android.view.MenuInflater inflater) {
        this.getActivity().getMenuInflater().inflate(R.menu.wall_menu, paramMenu);
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
        paramMenu.findItem(R.id.menu_item_columns).setShowAsAction(2);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem paramMenuItem) {
        boolean mbool = true;
        // The item is matched only by its title text, so it must read exactly "Columns".
        if (paramMenuItem.getTitle().equals("Columns")) {

            int theme;

            if (ThemePrefs.getThemeIndex(getActivity()) == 0)
                theme = q.a;
            else
                theme = q.b;

            // Stored count to index: 1 gives 0, 2 gives 1, and anything else gives 2. This is the
            // reverse of ColumnsCallback's mapping, so a stored 3 maps back to index 2.
            int columns = 2;

            if ( SettingsPrefs.getColumns(getActivity()) == 1 ) {
                columns = 0;
            } else if ( SettingsPrefs.getColumns(getActivity()) == 2 ) {
                columns = 1;
            }

            // ColumnsCallback gets this fragment so it can reach its activity and fragment
            // manager.
            new d(getActivity())
                    .a("Columns")
                    .a(getResources().getStringArray(R.array.column_options))
                    .b("How many Columns would you like to view wallpapers")
                    .a(columns, new ColumnsCallback(this))
                    .c("Choose")
                    .a(getResources().getColor(R.color.theme))
                    .b(theme).b().show();
        } else {
            mbool = super.onOptionsItemSelected(paramMenuItem);
        }
        return mbool;
    }

    @Override
    public final void onItemClick(final AdapterView<?> paramAdapterView, final View paramView,
                                  final int paramInt, final long paramLong) {
        // The shake starts on the tapped cell before the fragment replacement is committed.
        d_2 shake = c_2.a(b_2.Shake);
        shake.c = 1500L;
        shake.a(paramView);
        final Fragment localFragment = new WallpaperFullFragment();
        final Bundle localBundle = new Bundle();
        // The key matches what WallpaperFullFragment reads in onActivityCreated; the tapped
        // position is used directly as an index into wallpapers.
        localBundle.putSerializable("wallpaper_fragment_data", (Serializable) wallpapers.get(paramInt));
        localFragment.setArguments(localBundle);
        // replace takes this fragment out of content_frame, and addToBackStack lets Back, or the
        // Exit item's popBackStack in WallpaperFullFragment, return to the grid.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, localFragment, "wallpaperfull").addToBackStack(null).commit();
    }
}
