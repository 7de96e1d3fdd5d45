package com.selvolor.theme.flatastico.core.wallpaper;

import java.io.Serializable;

/**
 * One wallpaper of the feed: {@code name} is also the saved file's name, {@code url} the full-size
 * image and {@code imageUrl} the preview shown in the grid and the wallpaper view.
 */
public class Wallpaper implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String title;
    public String url;
    public String imageUrl;

    public Wallpaper(String name, String title, String url, String imageUrl) {
        this.name = name;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
