// Stand-in for Universal Image Loader's NonViewAware under the shortened name the app uses; it is
// the real com.nostra13.universalimageloader target (1.9.5).
package com.e.a.b.e;

import com.e.a.b.a.f;
import com.e.a.b.a.i;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

/** Load target without a view: the image URI, the wanted size and how to fit it. */
public class c extends NonViewAware {
    public c(String imageUri, f size, i scaleType) {
        super(imageUri, size, scaleType.type);
    }
}
