/*
 * Tests the licence check that MainActivity runs through the fragment tagged "license". The
 * check's dialogs, Buy and Quit, retry, the saved licensed state and a restart to the home screen
 * are all covered. Results are fed by building a LicenseCallback directly on that fragment. Tests
 * without a fed result rely on the licensing stub, which always answers NOT_LICENSED through a
 * post to the main looper.
 */
package com.selvolor.theme.flatastico.fragment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.selvolor.theme.flatastico.AppTestBase;
import com.selvolor.theme.flatastico.LauncherActivity;
import com.selvolor.theme.flatastico.MainActivity;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.util.SettingsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LicenseTest extends AppTestBase
{

    @Before
    public void seen()
    {
        // Before each test, stores version 1 in the preferences file named by
        // R.string.theme_title, so every start here begins from that stored value.
        app().getSharedPreferences(app().getString(R.string.theme_title), 0).edit().putInt("version", 1).commit();
    }

    private static LicenseCallback callback(MainActivity a)
    {
        // The second argument is a zero byte. Feeding results this way bypasses the licensing
        // service, so a test chooses the outcome.
        return new LicenseCallback((LicenseFragment) a.getSupportFragmentManager().findFragmentByTag("license"), (byte) 0);
    }

    /** The latest dialog: licence title, given body, given positive button and Quit. */
    private static AlertDialog dialog(int body, String positive)
    {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // -1 and -2 are BUTTON_POSITIVE and BUTTON_NEGATIVE. Joining the four texts makes one
        // assertion show all of them on failure.
        assertEquals(app().getString(R.string.unlicensed_dialog_title) + app().getString(body) + positive + "Quit",
                "" + shadowOf(d).getTitle() + shadowOf(d).getMessage() + d.getButton(-1).getText() + d.getButton(-2).getText());
        return d;
    }

    @Test
    public void unlicensedStartShowsCheckThenRefusalWhoseBuyOpensStore()
    {
        MainActivity a = launch(null).get();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("license").isVisible());
        // With the stub's refusal, the Buy button opens the store page for this package and
        // finishes the activity.
        dialog(R.string.unlicensed_dialog_body, "Buy").getButton(-1).performClick();
        idle(0);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void newIntentLeavesCheckInFront()
    {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // A new intent arriving while the check is up must not take its place in front.
        c.newIntent(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"));
        idle(0);
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("license").isVisible());
        dialog(R.string.unlicensed_dialog_body, "Buy");
    }

    @Test
    public void quitAndBackClose()
    {
        MainActivity a = launch(null).get();
        dialog(R.string.unlicensed_dialog_body, "Buy").getButton(-2).performClick();
        idle(0);
        assertTrue(a.isFinishing());
        a = launch(null).get();
        // Backing out of the dialog closes the app just as Quit does.
        dialog(R.string.unlicensed_dialog_body, "Buy").onBackPressed();
        idle(0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void retryReasonShowsRetryDialogWhoseRetryChecksAgain()
    {
        MainActivity a = launch(null).get();
        LicenseCallback c = callback(a);
        c.onLicenseError(291);
        idle(0);
        // Retry builds a new licence fragment (the old owner is gone), whose check then gets the
        // stub's refusal while the activity stays open.
        dialog(R.string.unlicensed_dialog_retry_body, "Retry").getButton(-1).performClick();
        idle(0);
        assertNotSame(c.owner, a.getSupportFragmentManager().findFragmentByTag("license"));
        dialog(R.string.unlicensed_dialog_body, "Buy");
        assertFalse(a.isFinishing());
    }

    @Test
    public void licensedResultSavesAndRestartsOnHome()
    {
        MainActivity a = launch(null).get();
        callback(a).onLicensed();
        assertTrue(SettingsPrefs.isLicensed(a));
        assertEquals("App has been Licensed. Thank you for purchasing", ShadowToast.getTextOfLatestToast());
        // The restart comes exactly 1500 ms after the result: at 1499 ms the activity is still
        // open, and one more millisecond finishes it.
        idle(1499);
        assertFalse(a.isFinishing());
        idle(1);
        assertTrue(a.isFinishing());
        AlarmManager alarms = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        // The restart goes through an alarm whose PendingIntent starts LauncherActivity. The
        // launcher in turn starts MainActivity, which, now licensed, shows home with no licence
        // fragment.
        LauncherActivity l = Robolectric.buildActivity(LauncherActivity.class,
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent()).setup().get();
        MainActivity b = launch(shadowOf(l).getNextStartedActivity()).get();
        assertNull(b.getSupportFragmentManager().findFragmentByTag("license"));
        assertTrue(b.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    @Test
    public void resultsIgnoredWhileFinishingAndDroppedAfterDestroy()
    {
        // Created and started but never resumed, then finishing, so both results fed next must be
        // ignored.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().start().get();
        a.finish();
        LicenseCallback c = callback(a);
        c.onLicensed();
        c.onAccessError(3);
        ActivityController<MainActivity> b = Robolectric.buildActivity(MainActivity.class).create().start();
        // b is destroyed before its check is answered. idle(20000) runs every pending post and
        // delay, and none may save, toast or show a dialog.
        b.stop().destroy();
        idle(20000);
        assertFalse(SettingsPrefs.isLicensed(a));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
