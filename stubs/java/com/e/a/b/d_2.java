// Stand-in for Universal Image Loader's DisplayImageOptions under the shortened name the app
// imports; it carries the real com.nostra13.universalimageloader options (1.9.5).
package com.e.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options, built by {@link e_2}. {@code sync} asks for loading on the calling thread.
 */
public final class d_2 {
    final DisplayImageOptions options;
    final boolean sync;

    d_2(DisplayImageOptions options, boolean sync) {
        this.options = options;
        this.sync = sync;
    }
}
