/*
 * onCreate stores the running Application in a static field, so the static helpers can reach
 * resources and folders without a Context argument. Every helper that reads instance needs
 * onCreate to have run first. The tracker is created lazily under the class lock. The cache and
 * app-folder helpers share two recursive walkers: one sums file lengths, and the other deletes
 * everything below a folder but keeps the folder itself.
 */
package com.selvolor.theme.flatastico;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.google.a.a.a.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Application: holds the analytics tracker and the image loader, and sizes and clears the cache
 * and the app's folder on external storage.
 */
public class ThemeApp extends Application
{

    private static ThemeApp instance;
    private static Tracker tracker;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    public static ThemeApp getInitializer()
    {
        return instance;
    }

    public static synchronized Tracker getTracker()
    {
        if (tracker == null) tracker = new Tracker();
        return tracker;
    }

    /**
     * The shared image loader, set up on first use: images are cached in memory and on disk in the
     * app's cache folder.
     */
    public static synchronized ImageLoader getImageLoader()
    {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // init runs once per process, and later calls return the same loader. The configuration
        // reads instance.getCacheDir(), so this must not run before onCreate has set instance.
        if (!imageLoader.isInited()) imageLoader.init(new ImageLoaderConfiguration.Builder(instance)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
                .diskCache(new UnlimitedDiskCache(instance.getCacheDir())).build());
        return imageLoader;
    }

    public void resetPreferences()
    {
        // commit writes synchronously, so the cleared preferences are on disk when this returns.
        PreferenceManager.getDefaultSharedPreferences(this).edit().clear().commit();
    }

    public void resetCaches()
    {
        clearCache(this);
    }

    public static void clearCache(Context context)
    {
        deleteContents(context.getCacheDir());
    }

    public static long getCacheSize()
    {
        return sizeOf(instance.getCacheDir());
    }

    public static File getAppDirectory()
    {
        return new File(Environment.getExternalStorageDirectory(),
                instance.getString(R.string.main_external_storage_folder) + "/"
                        + instance.getString(R.string.theme_external_storage_folder));
    }

    public static void clearAppDirectory()
    {
        deleteContents(getAppDirectory());
    }

    public static long getAppDirectorySize()
    {
        return sizeOf(getAppDirectory());
    }

    private static long sizeOf(File file)
    {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or for a missing or unreadable path. A missing
        // folder therefore counts as 0 bytes, and a file counts as its length.
        if (children == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void deleteContents(File dir)
    {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children)
        {
            // Each child is emptied first because File.delete removes a directory only when it is
            // empty. Failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
