/*
 * Exercises the icon browser: pages per category, the preview dialog, search suggestions from
 * IconSuggestionProvider, and the picker mode that returns an icon to the app that asked for one.
 * The static icon cache, picker flag and refresh flag survive across activities, so reset clears
 * them before each test. The suggestion authority and intent action are read from
 * res/xml/searchable, so suggest() follows that config rather than a literal. Picker tests launch
 * with a pick action and expect a tap or a search hit to finish the activity with the chosen icon
 * as its result.
 */
package com.selvolor.theme.flatastico;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.theme.flatastico.core.icon.IconLoader;
import com.selvolor.theme.flatastico.core.icon.IconSuggestionProvider;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;
import com.selvolor.theme.flatastico.fragment.icons.IconPickerState;
import com.selvolor.theme.flatastico.fragment.state.RefreshFlag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class IconsTest extends AppTestBase
{

    @Before
    public void reset()
    {
        // Without this, an icon list cached by an earlier test would hide whether a picker launch
        // loads the icons itself, which pickRequestOpensIconsInPickerModeAndTapReturnsIcon checks.
        IconLoader.icons = null;
        IconPickerState.pickerMode = false;
        RefreshFlag.needsRefresh = false;
    }

    private static void tapIcon(Activity a, int pos)
    {
        GridView grid = (GridView) a.findViewById(R.id.icons_grid);
        // Passes a newly bound view for pos in case the grid has no laid-out children; position
        // and id are both pos.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        idle(0);
    }

    private static void assertPreview(String name, int res)
    {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The title is found through appcompat's alertTitle id, so the preview must be a support
        // AlertDialog.
        assertEquals(name, ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ImageView image = (ImageView) d.findViewById(R.id.icon_preview_image);
        // Robolectric records the resource id each drawable was created from, which lets the test
        // match the exact icon.
        assertEquals(res, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static String searchable(String attr) throws Exception
    {
        XmlResourceParser p = app().getResources().getXml(R.xml.searchable);
        while (p.next() != XmlResourceParser.START_TAG) ;
        return p.getAttributeValue("http://schemas.android.com/apk/res/android", attr);
    }

    /** The query SearchManager.getSuggestions makes for the searchable config. */
    private static Cursor suggest(String text) throws Exception
    {
        Uri uri = new Uri.Builder().scheme("content").authority(searchable("searchSuggestAuthority"))
                .appendPath("search_suggest_query").appendPath(text).appendQueryParameter("limit", "50").build();
        return app().getContentResolver().query(uri, null, null, null, null);
    }

    private static void assertPicked(Activity a, String drawable)
    {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertNotNull(result.getParcelableExtra("icon"));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertTrue(icon.resourceName, icon.resourceName.endsWith("drawable/" + drawable));
    }

    @Test
    public void drawerIconsShowsPagePerCategoryAndTapPreviews()
    {
        MainActivity a = start();
        DrawerHolder.drawerList.performItemClick(null, 4, 4);
        idle(100);
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Tools", pager.getAdapter().getPageTitle(2));
        assertNotNull(DrawerHolder.toolbar.getMenu().findItem(R.id.search).getActionView());
        tapIcon(a, 1);
        assertPreview("Messages", R.drawable.ic_messages);
    }

    @Test
    public void searchSuggestsMatchesAndViewOpensPreviewOrToasts() throws Exception
    {
        pastFirstRunAndLicensed();
        ActivityController<MainActivity> c = launch(null);
        // zz matches nothing, while CAL matches two icons regardless of case, with Calculator
        // last.
        assertEquals(0, suggest("zz").getCount());
        Cursor rows = suggest("CAL");
        assertEquals(2, rows.getCount());
        rows.moveToLast();
        assertEquals("Calculator", rows.getString(rows.getColumnIndex("suggest_text_1")));
        assertEquals(R.drawable.ic_calculator, rows.getInt(rows.getColumnIndex("suggest_icon_1")));
        String data = rows.getString(rows.getColumnIndex("suggest_intent_data"));
        // The suggestion's intent data is sent back with the configured action, as the search
        // framework would deliver it, and opens the preview.
        c.newIntent(new Intent(searchable("searchSuggestIntentAction"), Uri.parse(data)));
        idle(0);
        assertPreview("Calculator", R.drawable.ic_calculator);
        // An unknown index and a URI with junk appended must both give the toast instead of a
        // preview.
        for (Uri missing : new Uri[]{IconSuggestionProvider.iconUri(99), Uri.parse(data + "x")})
        {
            ShadowToast.reset();
            c.newIntent(new Intent(Intent.ACTION_VIEW, missing));
            assertEquals("No name for this icon!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pickRequestOpensIconsInPickerModeAndTapReturnsIcon()
    {
        pastFirstRunAndLicensed();
        // The pick action opens the icons screen at once, loads the icons and checks drawer row 4
        // without setting the refresh flag.
        MainActivity a = launch(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON")).get();
        idle(100);
        assertEquals(a.getString(R.string.icon_title), DrawerHolder.toolbar.getTitle().toString());
        assertEquals(4, DrawerHolder.drawerList.getCheckedItemPosition());
        assertNotNull(IconLoader.icons);
        assertFalse(RefreshFlag.needsRefresh);
        tapIcon(a, 0);
        // In picker mode a tap finishes with RESULT_OK and the tapped icon instead of a preview,
        // and it clears the picker flag.
        assertPicked(a, "ic_phone");
        assertFalse(IconPickerState.pickerMode);
    }

    @Test
    public void searchInPickerModeReturnsTheFoundIcon()
    {
        pastFirstRunAndLicensed();
        ActivityController<MainActivity> c = launch(new Intent(Intent.ACTION_GET_CONTENT));
        // Neither an out-of-range index nor a non-numeric path may end picking; the icons fragment
        // stays visible.
        for (Uri missing : new Uri[]{IconSuggestionProvider.iconUri(99), Uri.parse("content://" + IconSuggestionProvider.AUTHORITY + "/icon/abc")})
        {
            c.newIntent(new Intent(Intent.ACTION_VIEW, missing));
            assertFalse(c.get().isFinishing());
            assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("icons").isVisible());
        }
        // iconUri(5) resolves to ic_camera, which comes back as the pick result.
        c.newIntent(new Intent(Intent.ACTION_VIEW, IconSuggestionProvider.iconUri(5)));
        assertPicked(c.get(), "ic_camera");
    }

    @Test
    public void pickerModeEndsWithTheScreenThatAskedForIt()
    {
        pastFirstRunAndLicensed();
        // The picking activity is torn down without a pick; a later plain launch must then preview
        // on tap, not finish.
        launch(new Intent(Intent.ACTION_PICK)).pause().stop().destroy();
        MainActivity a = launch(null).get();
        DrawerHolder.drawerList.performItemClick(null, 4, 4);
        idle(100);
        tapIcon(a, 0);
        assertFalse(a.isFinishing());
        assertPreview("Phone", R.drawable.ic_phone);
    }
}
