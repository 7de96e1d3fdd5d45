/*
 * Drives MainActivity's Apply and help screens through Robolectric. Launcher packages are faked as
 * installed through the shadow package manager. Rows are scrolled into view before their holders
 * are read. Each tap is checked through the next started activity the shadow recorded, or through
 * the latest toast. The tests fix the list at 16 launchers, with Action at position 0, Nova at 12
 * and Smart at 14. They also cover the list layout per configuration, the missing-launcher and
 * failure paths, and how the help spinner shows and hides along with the action-bar title.
 */
package com.selvolor.theme.flatastico;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ApplyHelpTest extends AppTestBase
{
    private static final String NOVA = "com.teslacoilsw.launcher";
    /**
     * The store page that tapping the missing Action row opens.
     */
    private static final String STORE = "market://details?id=com.actionlauncher.playstore";

    private static void install(String pkg)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // A PackageInfo with only the package name is enough, since LauncherApplier's check only
        // calls getPackageInfo.
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static RecyclerView apply(MainActivity activity)
    {
        // Item 102 opens the Apply screen, as the title check in the first test confirms.
        activity.navigateToItem(102);
        idle(0);
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int pos)
    {
        // RecyclerView binds holders only for visible rows, so scrolling and idling first keeps
        // findViewHolderForAdapterPosition from returning null for far rows such as 12 or 14.
        list.scrollToPosition(pos);
        idle(0);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View view, int id)
    {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent next(MainActivity activity)
    {
        // Takes the recorded start off the shadow's list, so each tap's intent is read once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertNova(Intent sent)
    {
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", sent.getAction());
        assertEquals(NOVA, sent.getPackage());
        assertEquals("GO", sent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
        assertEquals(app().getPackageName(), sent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
    }

    @Test
    public void applyListsLaunchersAndTapAppliesThatLauncher()
    {
        install(NOVA);
        MainActivity activity = start();
        RecyclerView list = apply(activity);
        assertEquals("Apply", activity.getSupportActionBar().getTitle());
        // On a normal portrait screen the 16 launchers form a plain single-column list, not a
        // grid.
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(false, list.getLayoutManager() instanceof GridLayoutManager);
        // Row 0 is Action, which reads Not installed because only Nova was installed.
        assertEquals("Not installed", text(row(list, 0), R.id.launcher_installed));
        View nova = row(list, 12);
        assertEquals("Nova", text(nova, R.id.launcher_name));
        assertEquals("Applies the icon theme in Nova Launcher", text(nova, R.id.launcher_details));
        assertEquals("Installed", text(nova, R.id.launcher_installed));
        // Compares the row's icon by the resource id it was created from.
        assertEquals(R.drawable.launcher_icon_nova, shadowOf(((ImageView) nova.findViewById(R.id.launcher_icon))
                .getDrawable()).getCreatedFromResId());
        nova.performClick();
        assertNova(next(activity));
    }

    @Test
    public void missingOrUnreachableLauncherIsReportedWithoutCrash()
    {
        // Only Smart's Pro variant is installed, and isInstalled counts that as Smart.
        install("ginlemon.flowerpro");
        MainActivity activity = start();
        RecyclerView list = apply(activity);
        row(list, 0).performClick();
        assertEquals("Action launcher is not installed", ShadowToast.getTextOfLatestToast());
        // The missing-launcher path both shows the toast and opens the store page.
        assertEquals(STORE, next(activity).getDataString());
        View smart = row(list, 14);
        assertEquals("Installed", text(smart, R.id.launcher_installed));
        smart.performClick();
        // With Pro present, applySmart binds the intent to the Pro package.
        assertEquals("ginlemon.flowerpro", next(activity).getPackage());
        // From here on, starting an intent that nothing resolves throws ActivityNotFoundException,
        // which leads into the catch branches of start and missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        smart.performClick();
        // Smart's intent now fails to start, so start shows the failure toast instead.
        assertEquals("Smart launcher could not be opened", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        // The Action tap still shows the not-installed toast, but the store page cannot open
        // either, so the store toast is the latest one.
        assertEquals("No app can open the store page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoColumnsInLandscapeOrOnLargeScreens()
    {
        for (String qualifiers : new String[] {"+land", "+large-port"})
        {
            // The qualifiers are set before start, so each activity is created in that
            // configuration; +large-port means a large screen in portrait.
            RuntimeEnvironment.setQualifiers(qualifiers);
            // Both configurations expect a two-span grid, unlike the single-column list of the
            // first test.
            assertEquals(2, ((GridLayoutManager) apply(start()).getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void helpSpinnerPicksLauncherAndFabAppliesIt()
    {
        MainActivity activity = start();
        // Item 106 opens the help screen, where the action bar shows the launcher spinner instead
        // of a title.
        activity.navigateToItem(106);
        idle(0);
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_nav);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The title flag stays cleared for as long as the spinner is shown.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertEquals(16, spinner.getCount());
        View fab = activity.findViewById(R.id.fab1);
        // The spinner starts on Action, which is not installed, so the fab takes the missing path
        // to the store page.
        fab.performClick();
        assertEquals(STORE, next(activity).getDataString());

        // Nova is installed only after the activity started; the fab rechecks at tap time, so it
        // still applies Nova.
        install(NOVA);
        spinner.setSelection(12);
        // Idling lets the selection listener run and fill in the help views for position 12.
        idle(0);
        View root = activity.getWindow().getDecorView();
        assertEquals("Nova", text(root, R.id.help_title));
        // The help arrays share the spinner's order, so position 12 reads Nova's entries.
        assertEquals(app().getResources().getStringArray(R.array.launchersDetails_help)[12], text(root, R.id.help_content));
        assertEquals(app().getResources().getStringArray(R.array.launchersDetails_help_icons)[12],
                text(root, R.id.help_content_icon));
        assertEquals(R.drawable.launcher_icon_nova, shadowOf(((ImageView) root.findViewById(R.id.help_icon))
                .getDrawable()).getCreatedFromResId());
        fab.performClick();
        assertNova(next(activity));

        // Item 101 is Home, as the title check below shows; leaving help hides the spinner and
        // brings the title back.
        activity.navigateToItem(101);
        idle(0);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(ActionBar.DISPLAY_SHOW_TITLE, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertEquals("Home", bar.getTitle());
    }
}
