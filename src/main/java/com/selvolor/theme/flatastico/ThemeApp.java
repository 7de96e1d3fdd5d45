package com.selvolor.theme.flatastico;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.e.a.b.f_2;
import com.google.a.a.a.Tracker;

import java.io.File;

/**
 * Application: holds the analytics tracker and the image loader, and sizes and clears the cache
 * and the app's folder on external storage.
 */
public class ThemeApp extends Application
{

    private static ThemeApp instance;
    private static Tracker tracker;
    private static f_2 imageLoader;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    public static ThemeApp getInstance()
    {
        return instance;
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

    public static synchronized f_2 getImageLoader()
    {
        if (imageLoader == null) imageLoader = new f_2(instance);
        return imageLoader;
    }

    public void resetPreferences()
    {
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
            deleteContents(child);
            child.delete();
        }
    }
}
