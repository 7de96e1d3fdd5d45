package com.selvolor.theme.flatastico.fragment.state;

/**
 * Asks the icons screen to rebuild its pages (and so load the icon list) on its next start.
 */
public final class RefreshFlag {
    public static boolean needsRefresh;
}
