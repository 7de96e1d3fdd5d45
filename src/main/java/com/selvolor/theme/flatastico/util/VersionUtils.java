package com.selvolor.theme.flatastico.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class VersionUtils
{

    /**
     * Returns 0 on the first run and on the first run of a new version (and then stores the
     * version); otherwise the stored version code.
     */
    public static int checkVersion(Context context, SharedPreferences prefs)
    {
        int current;
        try
        {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            return 0;
        }
        int stored = prefs.getInt("version", 0);
        if (stored == current) return stored;
        prefs.edit().putInt("version", current).commit();
        return 0;
    }
}
