package com.selvolor.theme.flatastico.core.wallpaper.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * The intent for the crop screen: its data is the image to crop; the caller adds the extras
 * "output", "aspect_x", "aspect_y", "max_x", "max_y" and the target class.
 */
public class CropRequest {
    public final Intent cropIntent;

    public CropRequest(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }
}
