/*
 * Gives every Robolectric test one way in. start marks the app as past its first run and licensed,
 * then launch builds MainActivity through setup and drains the main looper, so that posted work
 * has run before the test asserts.
 */
package com.selvolor.theme.flatastico;

import android.content.Context;
import android.content.Intent;

import com.selvolor.theme.flatastico.util.SettingsPrefs;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts MainActivity as the app joins it; tests of jobs behind the licence check record a licence themselves. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{

    protected static Context app()
    {
        return RuntimeEnvironment.getApplication();
    }

    /** Marks this version as seen (no changelog) and the app as licensed. */
    protected static void pastFirstRunAndLicensed()
    {
        app().getSharedPreferences(app().getString(R.string.theme_title), Context.MODE_PRIVATE).edit().putInt("version", 1).commit();
        SettingsPrefs.setLicensed(app(), true);
    }

    protected static ActivityController<MainActivity> launch(Intent intent)
    {
        // A given intent keeps its action and extras but is pointed at MainActivity, and null
        // means a plain start. setup takes the activity through create, start and resume and makes
        // it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                intent == null ? new Intent(app(), MainActivity.class) : intent.setClass(app(), MainActivity.class)).setup();
        // Idling for zero ms runs the tasks already due without moving the clock forward, so
        // delayed work such as a licence timeout stays pending.
        idle(0);
        return controller;
    }

    protected static MainActivity start()
    {
        pastFirstRunAndLicensed();
        // The order matters: the preferences have to be written before the activity reads them at
        // creation.
        return launch(null).get();
    }

    protected static void idle(long millis)
    {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
