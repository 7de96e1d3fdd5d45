package com.selvolor.theme.flatastico.fragment.icons;

/**
 * Set when the icons screen is opened before the icon list has been loaded.
 */
public final class IconsState {
    public static boolean loadOnStart;
}
