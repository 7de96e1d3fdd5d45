package com.selvolor.theme.flatastico.util.state;

/** Screen state shared by MainActivity and the wallpaper screens. */
public final class AppState
{

    public static boolean fromWallpaperIntent;
    public static boolean wallpaperOpen;

    public static void setWallpaperOpen(boolean open)
    {
        wallpaperOpen = open;
    }
}
