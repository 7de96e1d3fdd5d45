// Stand-in for Universal Image Loader's ImageSize under the shortened name the app uses; it is
// the real com.nostra13.universalimageloader size (1.9.5).
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/** Target image size in pixels. */
public class f extends ImageSize {
    public f(int width, int height) {
        super(width, height);
    }
}
