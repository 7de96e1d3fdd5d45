// Stand-in for Universal Image Loader's ImageLoaderConfiguration under a shortened name; it
// builds the real com.nostra13.universalimageloader configuration (1.9.5).
package com.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loader configuration: images are cached in memory and on disk in the app's cache folder;
 * {@link #r} are the display options used when a call gives none.
 */
public final class h_2 {
    /** Default display options. */
    public final d_2 r;
    final ImageLoaderConfiguration configuration;

    h_2(Context context, d_2 defaults) {
        r = defaults;
        configuration = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(defaults.options)
                .diskCache(new UnlimitedDiskCache(context.getCacheDir()))
                .build();
    }
}
