package com.selvolor.theme.flatastico.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * App settings kept in the default shared preferences: drawer mode, wallpaper columns, the
 * remove-app option and the licence record.
 */
public final class SettingsPrefs
{

    private static SharedPreferences prefs(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Writes the defaults that are not stored yet. */
    public static void init(Context context)
    {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (!prefs(context).contains("drawer_mode")) editor.putInt("drawer_mode", 1);
        if (!prefs(context).contains("columns")) editor.putInt("columns", 2);
        editor.commit();
    }

    public static int getDrawerMode(Context context)
    {
        return prefs(context).getInt("drawer_mode", 1);
    }

    public static int getDrawerStyle(Context context)
    {
        return getDrawerMode(context);
    }

    public static void setDrawerMode(Context context, int mode)
    {
        prefs(context).edit().putInt("drawer_mode", mode).commit();
    }

    public static int getColumns(Context context)
    {
        return prefs(context).getInt("columns", 2);
    }

    public static void setColumns(Context context, int columns)
    {
        prefs(context).edit().putInt("columns", columns).commit();
    }

    public static void setRemoveOption(Context context, int option)
    {
        prefs(context).edit().putInt("remove_option", option).commit();
    }

    /** The licence record is kept apart from the settings, so a reset of them keeps it. */
    public static boolean isLicensed(Context context)
    {
        return context.getSharedPreferences("licence", 0).getBoolean("licensed", false);
    }

    public static void setLicensed(Context context, boolean licensed)
    {
        context.getSharedPreferences("licence", 0).edit().putBoolean("licensed", licensed).commit();
    }
}
