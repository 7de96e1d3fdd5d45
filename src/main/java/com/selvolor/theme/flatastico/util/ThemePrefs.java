/*
 * Reads the theme index stored under "theme" in the default shared preferences (0 when unset) and
 * maps it to one of three styles. setTheme stores the index and recreates the activity, and
 * applyTheme sets the matching style on an activity. getThemeIndex, getSelectedTheme and
 * getSavedTheme return that same stored value. The drawer icon getters return fixed drawables.
 */
package com.selvolor.theme.flatastico.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.selvolor.theme.flatastico.R;

/**
 * The stored app theme (0 light, 1 dark, 2 mixed, in app_theme_options order) and the drawer
 * icons.
 */
public final class ThemePrefs
{

    /**
     * The position in this array is the stored theme value, so the three styles must stay in this
     * order.
     */
    private static final int[] STYLES = {R.style.AppTheme_Light, R.style.AppTheme_Dark, R.style.AppTheme_Mixed};

    public static int getTheme(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("theme", 0);
    }

    public static int getThemeIndex(Context context)
    {
        return getTheme(context);
    }

    public static int getSelectedTheme(Context context)
    {
        return getTheme(context);
    }

    public static int getSavedTheme(Context context)
    {
        return getTheme(context);
    }

    /** Stores the theme and recreates the activity so that it comes back in it. */
    public static void setTheme(Activity activity, int theme)
    {
        // commit writes synchronously, so the recreated activity already reads the new value in
        // applyTheme.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("theme", theme).commit();
        // recreate rebuilds the activity, and that rebuild is where the stored theme takes effect.
        activity.recreate();
    }

    public static void applyTheme(Activity activity)
    {
        int theme = getTheme(activity);
        // A stored value out of range, for example 5 or -1, falls back to the style at index 0
        // instead of throwing.
        activity.setTheme(STYLES[theme >= 0 && theme < STYLES.length ? theme : 0]);
    }

    public static int getHomeIcon()
    {
        return R.drawable.ic_drawer_home;
    }

    public static int getApplyIcon()
    {
        return R.drawable.ic_drawer_apply;
    }

    public static int getWallpaperIcon()
    {
        return R.drawable.ic_drawer_wallpaper;
    }

    public static int getIconsIcon()
    {
        return R.drawable.ic_drawer_icons;
    }

    public static int getRequestIcon()
    {
        return R.drawable.ic_drawer_request;
    }

    public static int getHelpIcon()
    {
        return R.drawable.ic_drawer_help;
    }
}
