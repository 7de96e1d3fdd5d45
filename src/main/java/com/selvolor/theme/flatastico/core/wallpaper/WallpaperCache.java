/*
 * Fetches the feed in two steps: download reads the whole HTTP body into a string, and parse turns
 * it into categories. Only a successful parse replaces the shared list. fetch is synchronized, so
 * concurrent calls download one after the other. Readers use the volatile field without locking
 * and see either the old list or the complete new one.
 */
package com.selvolor.theme.flatastico.core.wallpaper;

import android.content.Context;

import com.selvolor.theme.flatastico.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The wallpaper feed: {@link #wallpapers} holds its categories once fetched, null before.
 * Feed format (JSON): {"categories": [{"name": ..., "wallpapers": [{"name", "title", "url",
 * "image_url"}]}]}; relative image addresses are resolved against the feed's address.
 */
public final class WallpaperCache {
    private static final int TIMEOUT_MS = 10000;

    public static volatile ArrayList<WallpaperCategory> wallpapers = null;

    private WallpaperCache() {
    }

    /**
     * Downloads and parses the feed named by R.string.wallpaper_feed_url and keeps the result.
     * Blocks; call it off the UI thread. On failure the cache keeps its previous value.
     */
    public static synchronized void fetch(Context context)
            throws IOException, JSONException {
        URL feedUrl = new URL(context.getString(R.string.wallpaper_feed_url));
        // The field is assigned only after both steps succeed, which is how a failed fetch leaves
        // the cache untouched.
        wallpapers = parse(download(feedUrl), feedUrl);
    }

    static String download(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Each timeout bounds a single wait, not the whole download, so a slow but steady stream
        // can take longer than 10 s.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            // Any status other than 200 fails the fetch, including 204 and a redirect that was not
            // followed.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Wallpaper feed " + url + " answered " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    static ArrayList<WallpaperCategory> parse(String json, URL base)
            throws JSONException, IOException {
        JSONArray categoryArray = new JSONObject(json).getJSONArray("categories");
        ArrayList<WallpaperCategory> categories = new ArrayList<WallpaperCategory>();
        for (int c = 0; c < categoryArray.length(); c++) {
            JSONObject categoryObject = categoryArray.getJSONObject(c);
            WallpaperCategory category = new WallpaperCategory(categoryObject.getString("name"));
            JSONArray wallpaperArray = categoryObject.getJSONArray("wallpapers");
            for (int w = 0; w < wallpaperArray.length(); w++) {
                JSONObject item = wallpaperArray.getJSONObject(w);
                String name = item.getString("name");
                category.wallpapers.add(new Wallpaper(name,
                        item.optString("title", name),
                        new URL(base, item.getString("url")).toString(),
                        new URL(base, item.getString("image_url")).toString()));
            }
            categories.add(category);
        }
        // Callers open the first category, so an empty list is treated as a bad feed and is never
        // stored.
        if (categories.isEmpty()) {
            throw new JSONException("Wallpaper feed lists no category");
        }
        return categories;
    }
}
