// Stand-in for Universal Image Loader's synchronous loading listener under the shortened name the
// app imports (used with sync options of the com.nostra13.universalimageloader stand-ins).
package com.e.a.b;

import android.graphics.Bitmap;

/**
 * Keeps the bitmap of a synchronous load in {@link #a}; null until a load succeeds.
 */
public final class g_2 extends com.e.a.b.f.c {
    public Bitmap a;

    public g_2(byte unused) {
        super();
    }

    @Override
    public void a() {
        a = null;
    }

    @Override
    public void b() {
        a = null;
    }

    @Override
    public void a(Bitmap loadedImage) {
        a = loadedImage;
    }
}
