/*
 * Writes the fragment's previewBitmap to wallpaper.name + ".jpg" in wallpaperDir on a worker
 * thread and hands the host a list of two file URIs: the written file and a wallpaper.name +
 * "_crop.jpg" path. onPreExecute and onPostExecute run on the UI thread and call the host only
 * while one is set. On success it also copies fragment.screenWidth and screenHeight into
 * WallpaperDimensions, so WallpaperLoadListener must already have set those fields and
 * previewBitmap.
 */
package com.selvolor.theme.flatastico.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selvolor.theme.flatastico.core.wallpaper.WallpaperDimensions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

final class SaveUrisTask extends AsyncTask {
    final WallpaperFullFragment fragment;

    SaveUrisTask(WallpaperFullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return saveWallpaperUris();
    }

    @Override
    protected final void onPostExecute(Object uris) {
        // The list is empty when the write failed, since the URIs are added only after the stream
        // is closed.
        List uris2 = (List) uris;
        if (fragment.host != null) {
            fragment.host.onUrisReady(uris2);
        }
    }

    @Override
    protected final void onPreExecute() {
        if (fragment.host != null) {
            fragment.host.onUriSaveStarted();
        }
    }

    private List saveWallpaperUris() {
        List uris = new ArrayList();
        try {
            if (!fragment.wallpaperDir.exists()) {
                fragment.wallpaperDir.mkdirs();
            }
            File wallpaperFile = new File(fragment.wallpaperDir, fragment.wallpaper.name + ".jpg");
            File previewFile = new File(fragment.wallpaperDir, fragment.wallpaper.name + "_crop.jpg");
            // If the wallpaper file exists, both it and the crop file are deleted before
            // rewriting.
            if (wallpaperFile.exists()) {
                wallpaperFile.delete();
                previewFile.delete();
            }
            OutputStream wallpaperStream = new FileOutputStream(wallpaperFile);
            // JPEG quality 100 means the least compression.
            fragment.previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, wallpaperStream);
            wallpaperStream.flush();
            wallpaperStream.close();
            Uri wallpaperUri = Uri.parse("file://" + wallpaperFile.toString());
            Uri previewUri = Uri.parse("file://" + previewFile.toString());
            // Index 0 holds the wallpaper URI and index 1 the crop URI.
            uris.add(0, wallpaperUri);
            uris.add(1, previewUri);
            int screenHeight = fragment.screenHeight;
            // The static dimensions are written only after both URIs have been added.
            WallpaperDimensions.height = screenHeight;
            int screenWidth = fragment.screenWidth;
            WallpaperDimensions.width = screenWidth;
        } catch (IOException e2) {
            // The worker thread has no looper, so the toast is shown on the UI thread.
            fragment.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment.activity, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
                }
            });
            e2.printStackTrace();
            com.a.a.d.a(e2);
        }
        return uris;
    }
}
