package android.app.wallpaper;

/** Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, missing from android-all 15. */
public final class WallpaperDescription
{
}
