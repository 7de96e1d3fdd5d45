package com.selvolor.theme.flatastico.core.wallpaper;

/**
 * How a wallpaper is fitted to the target size: CROP cuts the source to the target's aspect,
 * FIT scales the whole source.
 */
public enum ScaleMode {
    CROP,
    FIT;

    public static ScaleMode current = CROP;
}
