// Stand-in for Universal Image Loader's DisplayImageOptions.Builder under the shortened name the
// app imports; it fills the real com.nostra13.universalimageloader builder (1.9.5).
package com.e.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Options builder. Fields: {@code a} image while loading, {@code b} image for an empty URI,
 * {@code c} image on failure (drawable ids, 0 = none), {@code g} reset the view before loading,
 * {@code h} cache in memory, {@code i} cache on disk, {@code s} load on the calling thread.
 */
public final class e_2 {
    public int a;
    public int b;
    public int c;
    public boolean g;
    public boolean h;
    public boolean i;
    public boolean s;
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /** Copies every setting of {@code options}. */
    public e_2 a(d_2 options) {
        builder.cloneFrom(options.options);
        g = options.options.isResetViewBeforeLoading();
        h = options.options.isCacheInMemory();
        i = options.options.isCacheOnDisk();
        s = options.sync;
        return this;
    }

    public d_2 a() {
        if (a != 0) {
            builder.showImageOnLoading(a);
        }
        if (b != 0) {
            builder.showImageForEmptyUri(b);
        }
        if (c != 0) {
            builder.showImageOnFail(c);
        }
        builder.resetViewBeforeLoading(g).cacheInMemory(h).cacheOnDisk(i);
        return new d_2(builder.build(), s);
    }
}
