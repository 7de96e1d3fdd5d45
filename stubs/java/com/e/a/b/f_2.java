// Stand-in for Universal Image Loader's ImageLoader under the shortened name the app imports;
// it hands every call on to com.nostra13.universalimageloader (1.9.5).
package com.e.a.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image loader: displays images in views or loads them for non-view targets. The first instance
 * initializes the shared loader with {@link h_2} (disk cache in the app's cache folder).
 */
public final class f_2 {
    /** The configuration; {@code b.r} holds the default display options. */
    public final h_2 b;
    private final ImageLoader loader = ImageLoader.getInstance();

    public f_2(Context context) {
        e_2 defaults = new e_2();
        defaults.h = true;
        defaults.i = true;
        b = new h_2(context, defaults.a());
        synchronized (loader) {
            if (!loader.isInited()) {
                loader.init(b.configuration);
            }
        }
    }

    /** Throws when the shared loader has no configuration. */
    public void c() {
        if (!loader.isInited()) {
            throw new IllegalStateException("Image loader must be initialized with a configuration before use");
        }
    }

    /** Displays the image at {@code uri} in {@code view}. */
    public void a(String uri, ImageView view, d_2 options) {
        loader.displayImage(uri, view, options(options));
    }

    /** Displays the image at {@code uri} in {@code view}, reporting to the listeners (either may be null). */
    public void a(String uri, ImageView view, d_2 options, com.e.a.b.f.c listener,
            com.e.a.b.f.b progress) {
        loader.displayImage(uri, view, options(options), listener(listener), progress(progress));
    }

    /**
     * Loads the image at {@code uri} for a target without a view. With sync options the load runs
     * on the calling thread and the listener has been told the result when this returns.
     */
    public void a(String uri, com.e.a.b.e.c target, d_2 options, com.e.a.b.f.c listener,
            com.e.a.b.f.b progress) {
        if (options != null && options.sync) {
            if (listener != null) {
                listener.a();
            }
            Bitmap bitmap = loader.loadImageSync(uri,
                    new ImageSize(target.getWidth(), target.getHeight()), options.options);
            if (listener != null) {
                if (bitmap != null) {
                    listener.a(bitmap);
                } else {
                    listener.b();
                }
            }
        } else {
            loader.displayImage(uri, target, options(options), listener(listener), progress(progress));
        }
    }

    private static DisplayImageOptions options(d_2 options) {
        return options == null ? null : options.options;
    }

    private static ImageLoadingListener listener(final com.e.a.b.f.c listener) {
        if (listener == null) {
            return null;
        }
        return new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.a();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.b();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.a(loadedImage);
            }
        };
    }

    private static ImageLoadingProgressListener progress(final com.e.a.b.f.b progress) {
        if (progress == null) {
            return null;
        }
        return new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                progress.a(current, total);
            }
        };
    }
}
