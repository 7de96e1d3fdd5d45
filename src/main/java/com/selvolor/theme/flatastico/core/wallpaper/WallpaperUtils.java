package com.selvolor.theme.flatastico.core.wallpaper;

import android.content.Context;
import android.os.Environment;

/**
 * Storage checks for saving wallpapers and exports.
 */
public final class WallpaperUtils {

    private WallpaperUtils() {
    }

    /** True when external storage is mounted for reading and writing. */
    public static boolean canWrite(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
