/*
 * When the wallpaper image finishes loading, tells the host, keeps the full bitmap in
 * fragment.appliedBitmap, and picks a target size from the device's screen-size bucket and density
 * as reported by ScreenInfo. The chosen width and height go to fragment.screenWidth and
 * screenHeight. previewBitmap becomes either cropToFit of the full bitmap at that size or the full
 * bitmap itself. SaveUrisTask later writes previewBitmap and copies the two sizes, so it depends
 * on this callback having run. Finally, palette generation starts in the background and
 * VibrantPaletteListener applies its colours.
 */
package com.selvolor.theme.flatastico.fragment;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.util.ScreenInfo;

final class WallpaperLoadListener extends SimpleImageLoadingListener {
    /**
     * Owning fragment; every branch below writes its screenWidth, screenHeight and previewBitmap.
     */
    final WallpaperFullFragment fragment;

    WallpaperLoadListener(WallpaperFullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // The host may be unset, and load events are then dropped.
        if (fragment.host != null) {
            fragment.host.onLoadingStarted();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Finishing is reported before the size choice and the crop below.
        if (fragment.host != null) {
            fragment.host.onLoadingFinished();
        }
        // This local copy shadows the field for the rest of the method.
        WallpaperFullFragment fragment = this.fragment;
        // Eight integer resources give the max, large, medium and small wallpaper sizes.
        int wallMaxWidth = fragment.activity.getResources().getInteger(R.integer.wall_max_width);
        int wallMaxHeight = fragment.activity.getResources().getInteger(R.integer.wall_max_height);
        int wallLargeWidth = fragment.activity.getResources().getInteger(R.integer.wall_large_width);
        int wallLargeHeight = fragment.activity.getResources().getInteger(R.integer.wall_large_height);
        int wallMediumWidth = fragment.activity.getResources().getInteger(R.integer.wall_medium_width);
        int wallMediumHeight = fragment.activity.getResources().getInteger(R.integer.wall_medium_height);
        int wallSmallWidth = fragment.activity.getResources().getInteger(R.integer.wall_small_width);
        int wallSmallHeight = fragment.activity.getResources().getInteger(R.integer.wall_small_height);

        // The uncropped image is kept here, and previewBitmap below may be the same object.
        fragment.appliedBitmap = loadedImage;

        // small screen size
        if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("small")
                && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("hdpi")
                || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("mdpi"))) {
            // Small screens at hdpi or mdpi get the small size; the strings are compared ignoring
            // case.
            fragment.screenWidth = wallSmallWidth;
            fragment.screenHeight = wallSmallHeight;
            fragment.previewBitmap = WallpaperFullFragment.cropToFit(fragment.appliedBitmap, wallSmallWidth, wallSmallHeight);
        }

        // normal screen size
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("normal")
                && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("hdpi")
                || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("mdpi"))) {
            // Normal screens at hdpi or mdpi also use the small size.
            fragment.screenWidth = wallSmallWidth;
            fragment.screenHeight = wallSmallHeight;
            fragment.previewBitmap = WallpaperFullFragment.cropToFit(fragment.appliedBitmap, wallSmallWidth, wallSmallHeight);
        }

        // normal screen size
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("normal")
                && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xhdpi")) {
            // Example: a normal xhdpi screen lands here, so screenWidth and screenHeight become
            // the medium values and the preview is cropToFit(appliedBitmap, wallMediumWidth,
            // wallMediumHeight).
            fragment.screenWidth = wallMediumWidth;
            fragment.screenHeight = wallMediumHeight;
            fragment.previewBitmap = WallpaperFullFragment.cropToFit(fragment.appliedBitmap, wallMediumWidth, wallMediumHeight);
        }
        // normal screen size
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("normal")
                && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi")) {
            // Normal xxhdpi screens use the large size.
            fragment.screenWidth = wallLargeWidth;
            fragment.screenHeight = wallLargeHeight;
            fragment.previewBitmap = WallpaperFullFragment.cropToFit(fragment.appliedBitmap, wallLargeWidth, wallLargeHeight);
        }
        // normal screen size, full size wallpaper
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("normal")
                && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxxhdpi")) {
            // Full-size branches skip cropping, so previewBitmap and appliedBitmap are the same
            // bitmap.
            fragment.screenWidth = wallMaxWidth;
            fragment.screenHeight = wallMaxHeight;
            fragment.previewBitmap = fragment.appliedBitmap;
        }

        // large screen size
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("large")
                && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("hdpi")) {
            // Large and xlarge screens at hdpi use the medium size.
            fragment.screenWidth = wallMediumWidth;
            fragment.screenHeight = wallMediumHeight;
            fragment.previewBitmap = WallpaperFullFragment.cropToFit(fragment.appliedBitmap, wallMediumWidth, wallMediumHeight);
        }

        // large screen size
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("large")
                && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi")
                || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xhdpi"))) {
            // Large screens at xhdpi or xxhdpi use the large size.
            fragment.screenWidth = wallLargeWidth;
            fragment.screenHeight = wallLargeHeight;
            fragment.previewBitmap = WallpaperFullFragment.cropToFit(fragment.appliedBitmap, wallLargeWidth, wallLargeHeight);
        }

        // large screen size, full size wallpaper
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("large")
                && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxxhdpi")
                || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi"))) {
            // The branches are tested in order, so a large xxhdpi screen stops at the branch above
            // and only large xxxhdpi reaches here.
            fragment.screenWidth = wallMaxWidth;
            fragment.screenHeight = wallMaxHeight;
            fragment.previewBitmap = fragment.appliedBitmap;
        }

        // extra large screen size
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("xlarge")
                && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("hdpi")) {
            fragment.screenWidth = wallMediumWidth;
            fragment.screenHeight = wallMediumHeight;
            fragment.previewBitmap = WallpaperFullFragment.cropToFit(fragment.appliedBitmap, wallMediumWidth, wallMediumHeight);
        }

        // extra large screen size
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("xlarge")
                && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi")
                || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xhdpi"))) {
            // Xlarge screens at xhdpi and xxhdpi match here, before the full-size branch below.
            fragment.screenWidth = wallLargeWidth;
            fragment.screenHeight = wallLargeHeight;
            fragment.previewBitmap = WallpaperFullFragment.cropToFit(fragment.appliedBitmap, wallLargeWidth, wallLargeHeight);
        }

        // extra large screen size, full size wallpaper
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("xlarge")
                && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxxhdpi")
                || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi"))) {
            // Only xlarge xxxhdpi reaches here, for the same ordering reason.
            fragment.screenWidth = wallMaxWidth;
            fragment.screenHeight = wallMaxHeight;
            fragment.previewBitmap = fragment.appliedBitmap;
        }

        // fallback: full size wallpaper
        else {
            // Every other pair, such as small xhdpi, any ldpi screen or an unrecognised string,
            // gets the max size uncropped.
            fragment.screenWidth = wallMaxWidth;
            fragment.screenHeight = wallMaxHeight;
            fragment.previewBitmap = fragment.appliedBitmap;
        }

        // The palette is built off the UI thread from the full loaded image, and
        // VibrantPaletteListener gets the result later.
        Palette.generateAsync(loadedImage, new VibrantPaletteListener(this));
    }
}
