package com.selvolor.theme.flatastico.core.wallpaper;

/**
 * Size in pixels of the wallpaper being applied; the crop screen uses it as aspect and maximum.
 * Set when the wallpaper is saved for applying.
 */
public final class WallpaperDimensions {
    public static int width;
    public static int height;

    private WallpaperDimensions() {
    }
}
