/*
 * Maps the device's screen-size class and display density to the resource qualifier names, such as
 * "large" or "xhdpi".
 */
package com.selvolor.theme.flatastico.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public final class ScreenInfo
{

    public static String getScreenSize(Context context)
    {
        // The mask keeps only the size bits of screenLayout, and undefined sizes fall to "normal",
        // as NORMAL does.
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
        {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE: return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: return "xlarge";
            default: return "normal";
        }
    }

    public static String getDensity(Context context)
    {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each check is an upper bound, so a density between buckets rounds up. For example, 400
        // dpi is above 320 (xhigh) and at most 480 (xxhigh), which gives xxhdpi, and anything
        // above xxhigh is xxxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_LOW) return "ldpi";
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) return "mdpi";
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }
}
