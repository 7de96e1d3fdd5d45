/*
 * Full-screen view of one Wallpaper, passed in the arguments under "wallpaper_fragment_data".
 * onAttach keeps the activity and casts it to WallpaperCallback. onCreate builds the image options
 * and the external wallpaper folder path, and onActivityCreated loads wallpaper.imageUrl into a
 * PhotoView through ThemeApp's image loader, with listener objects that hold this fragment. Its
 * menu offers Save, Apply and Exit: Save and Apply start background tasks given this fragment,
 * while Exit pops the back stack and undoes the toolbar and AppState changes made on entry.
 * cropToFit is a static helper that scales and centre-crops a bitmap to a target size.
 */
package com.selvolor.theme.flatastico.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.a.a.a.aq;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.core.wallpaper.ScaleMode;
import com.selvolor.theme.flatastico.core.wallpaper.Wallpaper;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;
import com.selvolor.theme.flatastico.util.state.AppState;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * The detailed view of a selected {@link com.selvolor.theme.flatastico.core.wallpaper.Wallpaper}.
 *
 */

public class WallpaperFullFragment extends Fragment{
    /**
     * Package-private like the other fields, so the tasks and listeners handed this fragment can
     * read and write it; it is saved into the instance state under "bitmap".
     */
    Bitmap appliedBitmap;
    private DisplayImageOptions imageOptions;
    /**
     * Path built in onCreate as external storage / main folder / theme folder / wallpaper folder,
     * with the names taken from string resources; nothing here creates it on disk.
     */
    File wallpaperDir;
    Bitmap previewBitmap;
    Activity activity;
    /**
     * Non-null only between onAttach and onDetach.
     */
    WallpaperCallback host;
    public PhotoView photoView;
    /**
     * Title to restore on Exit. It is taken from the toolbar in onActivityCreated, which replaces
     * any value set from the action bar in onCreate.
     */
    public CharSequence savedTitle;
    Wallpaper wallpaper;
    int screenWidth, screenHeight;

    @Override
    public final void onResume() {
        super.onResume();
        // Passes the screen name "wallpaperfull" under "&cd" to the tracker on every resume.
        ThemeApp.getTracker().a(aq.b()
                .a("&cd", "wallpaperfull").a());
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // A retained instance keeps these fields, including wallpaper and the bitmaps, when the
        // activity is re-created; onAttach still runs again and refreshes activity and host.
        setRetainInstance(true);

        wallpaperDir =
                new File(Environment.getExternalStorageDirectory(),
                        getResources().getString(R.string.main_external_storage_folder) +
        		    		"/" +
                        getResources().getString(R.string.theme_external_storage_folder) +
        				 	"/" +
                        getResources().getString(R.string.wallpaper_external_storage_folder));

        ActionBar actionBar;

        // activity is set in onAttach(Activity), which must have run first; with no action bar,
        // savedTitle keeps its old value.
        actionBar = activity.getActionBar();
        if (actionBar != null) {
            savedTitle = actionBar.getTitle();
        }

        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // The PhotoView is blanked before each load so an earlier image does not show meanwhile.
        // The fallback drawable is used both for an empty URI and for a failed load.
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        // ARGB_8888 keeps full colour and alpha at 4 bytes per pixel.
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.showImageForEmptyUri(R.drawable.app_ic_wallpaper_item_image);
        builder.showImageOnFail(R.drawable.app_ic_wallpaper_item_image);

        imageOptions = builder.build();
    }

    @Override public final void onDetach() {
        super.onDetach();
        // Dropped on detach; the activity field keeps its value.
        host = null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
        // The hosting activity must implement WallpaperCallback, or this cast throws
        // ClassCastException; onDetach() sets it back to null.
        this.host = (WallpaperCallback) activity;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                        final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_full, container, false);
    }

    @Override public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up in the activity's view tree rather than getView(), so if R.id.wp_image appears
        // more than once, the first match is used.
        photoView = (PhotoView) activity.findViewById(R.id.wp_image);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Set to true here and back to false only in the Exit branch of onOptionsItemSelected.
        AppState.setWallpaperOpen(true);

        final Bundle args = getArguments();

        // With no arguments, wallpaper keeps any earlier value a retained instance holds; it must
        // be non-null by the title line below, which reads wallpaper.title.
        if (args != null)
            wallpaper = (Wallpaper) args.getSerializable("wallpaper_fragment_data");

        // DrawerHolder.toolbar is a static reference that must already be set. Its current title
        // is saved before the wallpaper title replaces it.
        savedTitle = DrawerHolder.toolbar.getTitle();
        DrawerHolder.toolbar.setTitle(wallpaper.title);

        assert wallpaper != null;
        // Both listener objects get this fragment, so they can reach photoView, wallpaper and the
        // other package-private fields.
        ThemeApp.getImageLoader().displayImage(wallpaper.imageUrl, photoView, imageOptions,
                new WallpaperLoadListener(this),
                new ProgressListener(this));
    }

    @Override public final void onSaveInstanceState(final Bundle outstate) {
        // Uses the same key as the arguments, but onActivityCreated reads only getArguments(), not
        // the saved bundle.
        outstate.putSerializable("wallpaper_fragment_data", wallpaper);
        outstate.putParcelable("bitmap", appliedBitmap);
        super.onSaveInstanceState(outstate);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onCreateOptionsMenu(final Menu menu, android.view.MenuInflater inflater) {
        menu.clear();
        // Each item gets its own group, id and order (1, 2, 3). onOptionsItemSelected matches
        // items by title, so the titles here and there must stay identical.
        menu.add(1, 1, 1, "Save")
                .setIcon(R.drawable.app_ic_menu_save)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(2, 2, 2, "Apply")
                .setIcon(R.drawable.app_ic_menu_set_as)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(3, 3, 3, "Exit")
                .setIcon(R.drawable.app_ic_menu_exit)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean mbool = true;
        if (item.getTitle().equals("Save")) {
            // The same task object is handed to WallpaperTimeoutThread right after execute(), so
            // the thread starts while the task runs.
            final SaveWallpaperFileTask saveWallpaperfileTask =
                    new SaveWallpaperFileTask(this);
            saveWallpaperfileTask.execute();

            new WallpaperTimeoutThread(this,
                    saveWallpaperfileTask).start();
        } else if (item.getTitle().equals("Apply")) {
            new SaveUrisTask(this).execute();
        } else if (item.getTitle().equals("Exit")) {
            // popBackStack is asynchronous, so the toolbar and AppState updates below run before
            // the pop takes effect.
            getFragmentManager().popBackStack();

            // Undoes what this screen changed: the title saved in onActivityCreated, the toolbar colour,
            // and the open flag.
            DrawerHolder.toolbar.setTitle(savedTitle);
            DrawerHolder.toolbar.setBackgroundColor(
                    getResources().getColor(R.color.theme));

            final SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);

            activity.invalidateOptionsMenu();

            AppState.setWallpaperOpen(false);
        } else {
            // Items with any other title go to the superclass, and its result is returned.
            mbool = super.onOptionsItemSelected(item);
        }
        return mbool;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With a retained instance this runs only when the fragment is finally destroyed, not on
        // activity re-creation; activity is the one last attached.
        activity.invalidateOptionsMenu();
    }

    // Scales the image to cover width x height, then cuts out the centred part.
    static Bitmap cropToFit(Bitmap image, int width, int height) {
        String s1 = String.valueOf(width);
        String s = String.valueOf(height);

        int w = image.getWidth();
        int h = image.getHeight();

        // a1 is the percent change that brings the image width to the target width; c1 is the
        // height after the same percent and d1 the new width. Example: a 1000x500 image for a
        // 1080x1920 target gives a1 = 8, c1 = 540, d1 = 1080.
        float a1 = (width - w) / (float) w * 100.0F;
        float c1 = h + (h * a1) / 100;
        float d1 = width;
        float b1;

        // If the height still falls short, more percent is added so the height reaches the target,
        // and both sides are recomputed. In the example, a1 grows by (1920 - 540) / 500 * 100 =
        // 276 to 284, giving c1 = 1920 and d1 = 3840.
        if ( c1 < height ) {
            a1 +=  ((height - c1) / h * 100);
            c1 = h + h * a1 / 100;
            d1 = w + (w * a1) / 100;
        }

        // w and h are now the scaled size: the image's aspect ratio, with both sides at least the
        // target up to rounding (3840x1920 in the example).
        h = Math.round(c1);
        w = (int) d1;

        Rect r = null;

        // In CROP mode the source is the centred part of the image whose aspect matches w / h;
        // other modes draw the whole image. Because w and h keep the image aspect, that part is
        // nearly the full image: in the example both ratios are 2.0, so the whole 1000x500 is
        // used.
        if (ScaleMode.current == ScaleMode.CROP) {
            float c = (float) w / h;
            b1 = (float) image.getWidth() / image.getHeight();

            if ( b1 > c ) {
                int cropWidth = (int) (image.getHeight() * c);
                int x = (image.getWidth() - cropWidth) / 2;
                r = new Rect(x, 0, cropWidth + x, image.getHeight());
            } else {
                int cropHeight = (int) (image.getWidth() / c);
                int y = (image.getHeight() - cropHeight) / 2;
                r = new Rect(0, y, image.getWidth(), cropHeight + y);
            }
        } else {
            r = new Rect(0, 0, image.getWidth(), image.getHeight());
        }
        image.getWidth();
        image.getHeight();
        Rect dstRect = new Rect(0, 0, w, h);

        // The source rectangle is drawn, scaled to w x h, into a new ARGB_8888 bitmap with
        // filtering for smoother scaling.
        Bitmap converted = Bitmap.createBitmap(dstRect.width(),  dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(converted);

        canvas.drawBitmap(image, r, dstRect, new Paint(
                Paint.FILTER_BITMAP_FLAG));

        // The final centre cut to exactly width x height runs only when the scaled height reaches
        // the target. In the example x = (3840 - 1080) / 2 = 1380 and y = 0, giving 1080x1920;
        // otherwise the scaled bitmap is returned uncut.
        if (converted.getHeight() >= height)
            converted = Bitmap.createBitmap(converted,
                    (converted.getWidth() - width) / 2,
                    (converted.getHeight() - height) / 2, width,
                    height);
        return converted;


    }
}
