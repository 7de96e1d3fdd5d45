// Stand-in for Universal Image Loader's ViewScaleType under the shortened name the app uses; each
// constant maps to the real com.nostra13.universalimageloader value (1.9.5).
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/** How a decoded image is fitted to its target: {@code a} fit inside, {@code b} crop. */
public enum i {
    a(ViewScaleType.FIT_INSIDE),
    b(ViewScaleType.CROP);

    public final ViewScaleType type;

    i(ViewScaleType type) {
        this.type = type;
    }
}
