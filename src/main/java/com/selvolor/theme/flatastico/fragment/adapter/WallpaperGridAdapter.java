/*
 * Binds each Wallpaper to a reused or inflated cell. The title is set directly, and the image is
 * requested from the app's shared image loader with one options set built in the constructor.
 */
package com.selvolor.theme.flatastico.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.core.wallpaper.Wallpaper;

import java.util.List;

/**
 * Grid of wallpapers: each cell shows the preview image, loaded by the image loader, and the title.
 */
public final class WallpaperGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Wallpaper> wallpapers;
    private final DisplayImageOptions options;

    public WallpaperGridAdapter(Context context, List<Wallpaper> wallpapers) {
        this.inflater = LayoutInflater.from(context);
        this.wallpapers = wallpapers;

        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 400×300 preview takes
        // 240,000 bytes instead of 480,000. The same placeholder covers loading, a missing URL and
        // a failure, and resetViewBeforeLoading clears a reused cell before its new image arrives.
        // Results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.app_ic_wallpaper_item_image)
                .showImageForEmptyUri(R.drawable.app_ic_wallpaper_item_image)
                .showImageOnFail(R.drawable.app_ic_wallpaper_item_image)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Wallpaper getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id means ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.item_wallpaper, parent, false);
        Wallpaper wallpaper = getItem(position);
        ((TextView) view.findViewById(R.id.wall_item_title)).setText(wallpaper.title);
        ImageView image = (ImageView) view.findViewById(R.id.wall_item_image);
        ThemeApp.getImageLoader().displayImage(wallpaper.imageUrl, image, options);
        return view;
    }
}
