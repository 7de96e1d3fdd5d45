/*
 * Host interface that a wallpaper fragment reports to: load start, finish and progress, the start
 * and results of file and URI saves, and save timeout.
 */
package com.selvolor.theme.flatastico.fragment;

import java.io.File;
import java.util.List;

public interface WallpaperCallback {

    public void onFileSaved(File file);
    public void onUrisReady(List uris);
    public void onUriSaveStarted();
    public void onFileSaveStarted();
    public void onTimeout();
    public void onLoadingStarted();
    public void onLoadingFinished();
    public void onProgressChanged(int current, int max);
}
