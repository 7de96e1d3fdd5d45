// Stand-in for Universal Image Loader's image loading listener under the shortened name the app
// uses; the com.e.a.b.f_2 stand-in feeds it from the real listener (1.9.5).
package com.e.a.b.f;

import android.graphics.Bitmap;

/**
 * Loading events of one image: {@link #a()} started, {@link #b()} failed, {@link #a(Bitmap)}
 * completed with the loaded image.
 */
public abstract class c {
    public abstract void a();

    public abstract void b();

    public abstract void a(Bitmap loadedImage);
}
