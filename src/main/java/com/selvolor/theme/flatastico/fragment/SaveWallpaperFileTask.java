/*
 * Saves the image at fragment.wallpaper.url as wallpaper.name + ".jpg" in wallpaperDir.
 * onPreExecute tells the host a save has started. The worker thread loads the image synchronously
 * through ThemeApp's image loader, writes it as JPEG and asks the media scanner to pick it up, and
 * onPostExecute passes the File to the host. WallpaperTimeoutThread waits on this task and cancels
 * it after ten seconds.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class SaveWallpaperFileTask extends AsyncTask {
    final WallpaperFullFragment fragment;

    SaveWallpaperFileTask(WallpaperFullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return saveWallpaperFile();
    }

    @Override
    protected final void onPostExecute(Object file) {
        File file2 = (File) file;
        if (fragment.host != null) {
            fragment.host.onFileSaved(file2);
        }
    }

    @Override
    protected final void onPreExecute() {
        if (fragment.host != null) {
            fragment.host.onFileSaveStarted();
        }
    }

    private File saveWallpaperFile() {
        // If the directory cannot be made, opening the stream below fails with
        // FileNotFoundException, which is caught further down.
        if (!fragment.wallpaperDir.exists()) {
            fragment.wallpaperDir.mkdirs();
        }
        File wallpaperFile = new File(fragment.wallpaperDir, fragment.wallpaper.name + ".jpg");
        if (wallpaperFile.exists()) {
            wallpaperFile.delete();
        }
        OutputStream wallpaperStream = null;
        try {
            wallpaperStream = new FileOutputStream(wallpaperFile);
            ImageLoader imageLoader = ThemeApp.getImageLoader();
            String wallUrl = fragment.wallpaper.url;
            // The image is requested at the wall_max_width by wall_max_height resource size, the
            // same bounds WallpaperLoadListener uses for full-size wallpapers.
            ImageSize targetSize = new ImageSize(fragment.getResources().getInteger(R.integer.wall_max_width),
                    fragment.getResources().getInteger(R.integer.wall_max_height));
            // loads the image synchronously, with the loader's default options
            Bitmap wallpaper = imageLoader.loadImageSync(wallUrl, targetSize);
            // A null result from loadImageSync makes this call throw the NullPointerException
            // caught below.
            wallpaper.compress(Bitmap.CompressFormat.JPEG, 100, wallpaperStream);
            wallpaperStream.flush();
            wallpaperStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Each failure is printed and passed to com.a.a.d.a, and the method then goes on to
            // the scan request and the return.
            com.a.a.d.a(e);
        } catch (IOException e2) {
            e2.printStackTrace();
            com.a.a.d.a(e2);
        } catch (NullPointerException e3) {
            e3.printStackTrace();
            com.a.a.d.a(e3);
        } finally {
            // A failed load or write still closes the file.
            if (wallpaperStream != null) {
                try {
                    wallpaperStream.close();
                } catch (IOException e4) {
                }
            }
        }
        // Media scanning is asked for whether or not the save succeeded: up to Android 4.3
        // (API 18) for the directory, from 4.4 (API 19) for the file.
        if (Build.VERSION.SDK_INT <= 18) {
            fragment.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + fragment.wallpaperDir.toString())));
        } else if (Build.VERSION.SDK_INT >= 19) {
            fragment.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + wallpaperFile.toString())));
        }
        // The File is returned even when saving failed; if the stream had already been opened, the
        // file may then exist but be empty.
        return wallpaperFile;
    }
}
