/*
 * A serializable data holder whose wallpapers list starts empty rather than null.
 * WallpaperCache.parse appends each feed entry to it in order.
 */
package com.selvolor.theme.flatastico.core.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named group of wallpapers from the feed.
 */
public class WallpaperCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();

    public WallpaperCategory(String name) {
        this.name = name;
    }
}
