/*
 * Drives MainActivity under Robolectric and checks three things after each user action: which
 * fragment fills content_frame, the toolbar title and the drawer's checked row. Each test launches
 * through AppTestBase helpers, then uses tap, which opens the drawer without animation, clicks a
 * row and runs settle so the close animation finishes before any assertion. drawerList and toolbar
 * are static fields of DrawerHolder and are read only after a launch. The static wallpaper cache
 * and wallpaper-open flag outlive activities, so reset clears them before every test.
 */
package com.selvolor.theme.flatastico;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.selvolor.theme.flatastico.core.wallpaper.Wallpaper;
import com.selvolor.theme.flatastico.core.wallpaper.WallpaperCache;
import com.selvolor.theme.flatastico.core.wallpaper.WallpaperCategory;
import com.selvolor.theme.flatastico.util.SettingsPrefs;
import com.selvolor.theme.flatastico.util.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder.*;

public class DrawerHostTest extends AppTestBase
{

    /**
     * The activity under test; each test assigns it before using drawer(), shown(), bg() or
     * home(), since all of them dereference it.
     */
    MainActivity main;

    @Before
    public void reset()
    {
        // These static fields persist between tests in the same process, so without this a
        // wallpaper list planted by backRules would carry into the next test.
        WallpaperCache.wallpapers = null;
        AppState.wallpaperOpen = false;
    }

    DrawerLayout drawer()
    {
        return (DrawerLayout) main.findViewById(R.id.drawer_layout);
    }

    String shown()
    {
        // Returns the tag of whatever fragment fills content_frame; with no fragment there,
        // findFragmentById returns null and getTag throws.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getTag();
    }

    void tap(int position)
    {
        // Opening the drawer first matches a user tapping an open drawer, so the close that the
        // click causes can be checked with isDrawerOpen afterwards.
        drawer().openDrawer(drawerList, false);
        // The row view passed is null; only the position and the adapter's id for it reach the
        // click listener.
        drawerList.performItemClick(null, position, drawerList.getItemIdAtPosition(position));
        settle();
    }

    /** Runs the frames that move the drawer. */
    void settle()
    {
        // 40 rounds of 20 ms give 800 ms of looper time, and each round calls computeScroll so the
        // drawer's slide moves a step.
        for (int i = 0; i < 40; i++)
        {
            idle(20);
            drawer().computeScroll();
        }
    }

    int bg(int id)
    {
        // Throws ClassCastException when the background is not a plain ColorDrawable, so a card
        // with another drawable kind fails here, not in the comparison.
        return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
    }

    String text(int position)
    {
        // Binds a new row from the adapter instead of reading a visible child, so labels of rows
        // outside the visible area can be read as well.
        return ((TextView) drawerList.getAdapter().getView(position, null, drawerList)).getText().toString();
    }

    /**
     * Checks the whole home state with one call: the home tag and title, row 1 checked, and all
     * five card backgrounds equal to the given color resource, so light and dark themes share it.
     */
    void home(int color)
    {
        assertEquals("home", shown());
        assertEquals("Home", toolbar.getTitle());
        assertEquals(1, drawerList.getCheckedItemPosition());
        for (int id : new int[]{R.id.card1_back, R.id.card2_back, R.id.card3_back, R.id.card4_back, R.id.card5_back})
            assertEquals(main.getResources().getColor(color), bg(id));
    }

    @Test
    public void launcherOpensHome()
    {
        pastFirstRunAndLicensed();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The launcher only forwards; the intent it started is captured and launched by hand,
        // because Robolectric does not start it.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        main = launch(opened).get();
        home(R.color.cardview_light_background);
        // In the default drawer mode the drawer layout sits directly under the content root;
        // darkThemeAndPlainDrawerStyle checks the other placement.
        assertSame(main.findViewById(android.R.id.content), drawer().getParent());
        assertEquals("Flatastico", text(0));
        assertEquals("Home", text(1));
        assertEquals("Rate Theme", text(9));
        View icon = main.findViewById(R.id.home_icon_4);
        // home_icon_4 must still be hidden at 400 ms and visible by 500 ms, which pins its reveal
        // to that window.
        idle(400);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void darkThemeAndPlainDrawerStyle()
    {
        pastFirstRunAndLicensed();
        // Drawer mode 0 with stored theme 2 is expected to give dark cards and a drawer that
        // shares the toolbar's parent.
        SettingsPrefs.setDrawerMode(app(), 0);
        android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("theme", 2).commit();
        main = launch(null).get();
        home(R.color.cardview_dark_background);
        assertSame(toolbar.getParent(), drawer().getParent());
    }

    @Test
    public void firstRunShowsChangelogOnce() throws Exception
    {
        // No first-run state is stored, so launch shows the changelog; the column count of 3 and
        // the cache file are planted to see first run set columns to 2 and delete the cache.
        SettingsPrefs.setLicensed(app(), true);
        SettingsPrefs.setColumns(app(), 3);
        File cached = new File(app().getCacheDir(), "x");
        assertTrue(cached.createNewFile());
        main = launch(null).get();
        assertEquals("changelog", shown());
        assertEquals("Changelog", toolbar.getTitle());
        assertEquals(2, SettingsPrefs.getColumns(main));
        assertFalse(cached.exists());
        // Back from the changelog leads to home rather than finishing.
        main.onBackPressed();
        idle(0);
        assertEquals("home", shown());
        assertEquals("Home", toolbar.getTitle());
        assertFalse(main.isFinishing());
        // A second launch must go straight to home, proving the first-run state was saved.
        main = launch(null).get();
        assertEquals("home", shown());
    }

    @Test
    public void drawerEntriesShowTheirScreens()
    {
        main = start();
        // tags[p - 1] is the fragment expected for row p; tags[6], for row 7, is null because row
        // 7 is skipped.
        String[] tags = {"home", "launcher", "retry", "icons", "iconrequest", "help", null, "contact"};
        // Rows run from 8 down to 1, so each tap leaves a different screen and the loop ends on
        // home.
        for (int p = 8; p >= 1; p--)
        {
            if (p == 7) continue;
            tap(p);
            assertEquals(tags[p - 1], shown());
            // Row 6 leaves the title null; every other row copies its drawer label, e.g. row 2
            // gets the text that text(2) reads.
            assertEquals(p == 6 ? null : text(p), toolbar.getTitle());
            assertEquals(p, drawerList.getCheckedItemPosition());
            assertFalse(drawer().isDrawerOpen(drawerList));
        }
        // Menu items 203 and 202 are expected to show settings and about; they are not drawer
        // rows, so the checked position becomes -1.
        shadowOf(main).clickMenuItem(203);
        idle(0);
        assertEquals("settings", shown());
        assertEquals("Settings", toolbar.getTitle());
        assertEquals(-1, drawerList.getCheckedItemPosition());
        shadowOf(main).clickMenuItem(202);
        idle(0);
        assertEquals("about", shown());
        assertEquals("About", toolbar.getTitle());
    }

    @Test
    public void wallpaperEntryOffline()
    {
        main = start();
        // With no active network, row 3 keeps home shown and raises the noconnection dialog.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(3);
        assertEquals("home", shown());
        assertEquals(main.getString(R.string.noconnection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void backRules()
    {
        main = start();
        // Back with the drawer open only closes it and does not finish the activity.
        drawer().openDrawer(drawerList, false);
        main.onBackPressed();
        settle();
        assertFalse(drawer().isDrawerOpen(drawerList));
        assertFalse(main.isFinishing());
        // Back from a screen other than home, here row 2, returns to home.
        tap(2);
        main.onBackPressed();
        idle(0);
        home(R.color.cardview_light_background);

        // A single planted category with one wallpaper gives row 3 a grid to show without
        // downloading a list.
        WallpaperCategory category = new WallpaperCategory("c");
        category.wallpapers.add(new Wallpaper("w", "Sky", "http://127.0.0.1:9/w.jpg", "http://127.0.0.1:9/w.jpg"));
        WallpaperCache.wallpapers = new ArrayList<>();
        WallpaperCache.wallpapers.add(category);
        tap(3);
        idle(100);
        assertEquals("Wallpaper", toolbar.getTitle());
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // Opening the first wallpaper sets the toolbar title to its name, Sky.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle(100);
        assertEquals("Sky", toolbar.getTitle());
        // The toolbar is painted black so the next assertion shows that leaving the detail view
        // restores the theme color.
        toolbar.setBackgroundColor(0xFF000000);
        // Back from the detail view returns to the wallpaper list, not home, keeps row 3 checked
        // and clears AppState.wallpaperOpen.
        main.onBackPressed();
        idle(0);
        assertEquals("wallpaper", shown());
        assertEquals("Wallpaper", toolbar.getTitle());
        assertEquals(3, drawerList.getCheckedItemPosition());
        assertEquals(main.getResources().getColor(R.color.theme), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertFalse(AppState.wallpaperOpen);

        // On home, back finishes the activity.
        tap(1);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeButtonsAndFab()
    {
        main = start();
        int[] buttons = {R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        String[] pages = {"https://play.google.com/store/apps/details?id=net.nurik.roman.muzei",
                "https://play.google.com/store/apps/details?id=com.selvolor.theme.flatastico",
                "https://play.google.com/store/apps/developer?id=Selvolor", "https://plus.google.com/+Example"};
        // Each of the four buttons fires one ACTION_VIEW intent to the page at the same index in
        // pages.
        for (int i = 0; i < 4; i++)
        {
            main.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(pages[i], sent.getDataString());
        }
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, which
        // is how the no-store toast is reached.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.button5).performClick();
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());

        FloatingActionButton fab = (FloatingActionButton) main.findViewById(R.id.fab1);
        View scroll = main.findViewById(R.id.scrollView1);
        // Scrolling down and then sending a move event hides the floating button; scrolling back
        // to the top and moving again shows it.
        scroll.scrollTo(0, 300);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertFalse(fab.isVisible());
        scroll.scrollTo(0, 0);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertTrue(fab.isVisible());

        // The floating button opens the launcher screen and checks row 2 as if it had been picked
        // in the drawer.
        fab.performClick();
        idle(0);
        assertEquals("launcher", shown());
        assertEquals(2, drawerList.getCheckedItemPosition());
    }

    @Test
    public void storeEntries()
    {
        main = start();
        // Rows 9 and 10 only start store intents; afterwards home stays shown, row 1 stays checked
        // and the drawer is closed.
        tap(9);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        tap(10);
        assertEquals("https://play.google.com/store/apps/developer?id=" + main.getString(R.string.play_store_dev_name),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(1, drawerList.getCheckedItemPosition());
        assertFalse(drawer().isDrawerOpen(drawerList));
        // With resolution checks on, both store rows fall back to the same toast and still leave
        // home shown.
        shadowOf(main.getApplication()).checkActivities(true);
        tap(9);
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
        tap(10);
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
        assertEquals("home", shown());
    }
}
