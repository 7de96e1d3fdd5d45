package com.selvolor.theme.flatastico.core.wallpaper.crop;

/**
 * The android-crop screen under the app's own name, started with a {@link CropRequest}. It crops
 * the intent's data to the "aspect_x"/"aspect_y" ratio, at most "max_x" by "max_y" pixels, writes
 * the result to "output" and returns RESULT_OK with that URI.
 */
public class CropImageActivity extends com.soundcloud.android.crop.CropImageActivity {
}
