/*
 * Tests the contact, about and settings screens of MainActivity. open() stores a theme index,
 * skips first run and launches, keeping the controller so that later lookups reach the activity
 * even after a theme change recreates it. dialog() drives the settings dialogs that open from a
 * list row. The tests check the mail and link intents fired, the folder sizes shown and cleared,
 * the drawer mode switch, the theme choice and the launcher component toggle.
 */
package com.selvolor.theme.flatastico;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;
import com.selvolor.theme.flatastico.util.SettingsPrefs;
import com.selvolor.theme.flatastico.util.ThemePrefs;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase
{

    /**
     * appThemeChoiceIsStoredAndApplied expects controller.get() to return a new instance after a
     * theme change, so the activity is never cached in a field.
     */
    private ActivityController<MainActivity> controller;

    /** Starts with the stored theme; opens 201 by the drawer, 202/203 by the options menu. */
    private void open(int theme, int id)
    {
        // commit writes at once, so the theme is stored before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("theme", theme).commit();
        pastFirstRunAndLicensed();
        controller = launch(null);
        // 201 is no menu id here; it selects drawer row 8, the contact screen.
        if (id == 201) click(DrawerHolder.drawerList, 8);
        else DrawerHolder.toolbar.getMenu().performIdentifierAction(id, 0);
        idle(0);
    }

    private View find(int id)
    {
        return controller.get().findViewById(id);
    }

    private String text(int id)
    {
        return ((TextView) find(id)).getText().toString();
    }

    private Intent next()
    {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private void opens(int row, String uri)
    {
        find(row).performClick();
        // next() is null when nothing was started, and that fails on getAction.
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getDataString());
    }

    private static void click(ListView list, int pos)
    {
        // Clicks a newly bound row, then runs one looper turn so the dialog or screen change lands
        // before the checks.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle(0);
    }

    /** Opens the dialog of a list's row 0; picks which (if >= 0) and presses Choose. */
    private AlertDialog dialog(int listId, int which)
    {
        click((ListView) find(listId), 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (which < 0) return d;
        click(d.getListView(), which);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return d;
    }

    private static boolean light(Context context)
    {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        // A light theme resolves isLightTheme to non-zero data, a dark one to zero.
        return value.data != 0;
    }

    @Test
    public void contactMailsMessageAndOpensLinks()
    {
        open(0, 201);
        ((EditText) find(R.id.editText)).setText("Icons please");
        find(R.id.button).performClick();
        // The send button wraps the mail in a chooser, so the mail is read from EXTRA_INTENT.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Theme Support for Flatastico", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Icons please", mail.getStringExtra(Intent.EXTRA_TEXT));
        ((EditText) find(R.id.editText)).setText("");
        find(R.id.button).performClick();
        assertEquals("", ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        int[] rows = {R.id.web_chrome, R.id.social_gplus, R.id.social_twitter, R.id.web_blog};
        int[] links = {R.string.app_website, R.string.app_gplus, R.string.app_twitter, R.string.app_blog};
        // Each contact row opens its string resource as an ACTION_VIEW URI.
        for (int i = 0; i < 4; i++) opens(rows[i], app().getString(links[i]));
        // Once unresolvable intents throw, the blog row starts nothing and next() is null.
        shadowOf(controller.get().getApplication()).checkActivities(true);
        find(R.id.web_blog).performClick();
        assertNull(next());
    }

    @Test
    public void aboutCardsTakeDarkThemeAndRowsOpenLinks()
    {
        open(1, 202);
        // Stored theme 1 must paint all four about cards with the dark card color.
        int dark = app().getResources().getColor(R.color.cardview_dark_background);
        int[] cards = {R.id.card1_back, R.id.card2_back, R.id.card3_back, R.id.card4_back};
        for (int card : cards) assertEquals(dark, ((ColorDrawable) find(card).getBackground()).getColor());
        int[] rows = {R.id.visitbigdxblog, R.id.visitbigdxthemes, R.id.followbigdx, R.id.gplusbigdx};
        String[] links = {"http://www.examplestudio.example/", "market://search?q=pub:ExampleStudio",
                "http://www.twitter.com/exampledev", "https://plus.google.com/+ExampleDeveloper/posts"};
        for (int i = 0; i < 4; i++) opens(rows[i], links[i]);
    }

    @Test
    public void settingsShowsAndClearsCacheAndAppFolder() throws Exception
    {
        // 1500 bytes in the cache and 2500000 bytes under the app folder must show as 1.5 kB and
        // 2.5 MB, so sizes use steps of 1000 and count files in subfolders.
        write(new File(app().getCacheDir(), "img/a.png"), 1500);
        write(new File(ThemeApp.getAppDirectory(), "walls/b.png"), 2500000);
        open(0, 203);
        assertEquals("Current Cache Size 1.5 kB", text(R.id.cachetext));
        assertEquals("Current Dir Size 2.5 MB", text(R.id.appdirectorytext));
        // Clearing the cache resets only its own size; the app folder keeps 2.5 MB until its own
        // button is pressed.
        find(R.id.cachebutton).performClick();
        assertEquals("Current Cache Size 0 B", text(R.id.cachetext));
        assertEquals("Cache Cleared Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getCacheDir().list().length);
        assertEquals("Current Dir Size 2.5 MB", text(R.id.appdirectorytext));
        find(R.id.appdirectorybutton).performClick();
        assertEquals("Current Dir Size 0 B", text(R.id.appdirectorytext));
        assertEquals(0, ThemeApp.getAppDirectory().list().length);
    }

    private static void write(File file, int size) throws Exception
    {
        // Creates any missing parent folders, then writes size zero bytes.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void drawerBoxFlipsModeAndRebuildsLayout()
    {
        open(0, 203);
        // Drawer mode starts on, with the toolbar inside drawer_layout; unchecking stores mode 0
        // and rebuilds so the toolbar is no longer there.
        assertTrue(((CheckBox) find(R.id.drawer_checkbox)).isChecked());
        assertNotNull(find(R.id.drawer_layout).findViewById(R.id.toolbar));
        find(R.id.drawer_checkbox).performClick();
        idle(0);
        assertEquals(0, SettingsPrefs.getDrawerMode(app()));
        assertNull(find(R.id.drawer_layout).findViewById(R.id.toolbar));
        assertFalse(((CheckBox) find(R.id.drawer_checkbox)).isChecked());
    }

    @Test
    public void appThemeChoiceIsStoredAndApplied()
    {
        open(2, 203);
        AlertDialog d = dialog(R.id.listview_theme_app, -1);
        // Stored theme 2 shows as the checked entry of three and gives a dark dialog.
        assertEquals(3, d.getListView().getCount());
        assertEquals(2, d.getListView().getCheckedItemPosition());
        assertFalse(light(d.getContext()));
        d.dismiss();
        MainActivity before = controller.get();
        // Choosing entry 0 stores theme 0 and recreates the activity with a light theme.
        dialog(R.id.listview_theme_app, 0);
        assertEquals(0, ThemePrefs.getTheme(app()));
        assertNotSame(before, controller.get());
        assertTrue(light(controller.get()));
        d = dialog(R.id.listview_theme_app, -1);
        assertEquals(0, d.getListView().getCheckedItemPosition());
        assertTrue(light(d.getContext()));
        d.dismiss();
        dialog(R.id.listview_theme_app, 1);
        // After entry 1 is chosen, other dialogs, here the remove dialog, are dark as well.
        assertFalse(light(dialog(R.id.listview_remove, -1).getContext()));
    }

    @Test
    public void removeAppTurnsLauncherComponentOffAndOn()
    {
        open(0, 203);
        ComponentName launcher = new ComponentName(app(), LauncherActivity.class);
        // Entry 0 disables the launcher component and entry 1 enables it again.
        dialog(R.id.listview_remove, 0);
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, app().getPackageManager().getComponentEnabledSetting(launcher));
        dialog(R.id.listview_remove, 1);
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, app().getPackageManager().getComponentEnabledSetting(launcher));
    }
}
