/*
 * Passes the stored theme index straight through from ThemePrefs.
 */
package com.selvolor.theme.flatastico.util;

import android.content.Context;

public final class ThemeUtils
{

    public static int getTheme(Context context)
    {
        return ThemePrefs.getTheme(context);
    }
}
