// Stand-in for Universal Image Loader's ImageLoadingProgressListener under the shortened name the
// app uses; the com.e.a.b.f_2 stand-in feeds it from the real listener (1.9.5).
package com.e.a.b.f;

/** Download progress of an image: bytes loaded so far of the total. */
public interface b {
    void a(int current, int total);
}
