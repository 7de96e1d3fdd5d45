/*
 * Tests the wallpaper screen under Robolectric against a real feed served over HTTP on
 * localhost:8765 from stubs/wallpapers by a python3 process that the whole class shares. Before
 * each test the fixture restarts that server if a test killed it and clears the static wallpaper
 * cache and app flags, so no test sees another's list. The helpers run the main looper until a
 * condition holds, press dialog buttons, fire toolbar menu items and open private fields of
 * WallpaperFullFragment by reflection. The last two tests call private code directly: cropToFit
 * and the image load listener.
 */
package com.selvolor.theme.flatastico;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.*;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.soundcloud.android.crop.Crop;
import com.selvolor.theme.flatastico.core.wallpaper.*;
import com.selvolor.theme.flatastico.core.wallpaper.crop.CropImageActivity;
import com.selvolor.theme.flatastico.fragment.WallpaperFullFragment;
import com.selvolor.theme.flatastico.util.state.AppState;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder.toolbar;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Wallpapers: feed, grid, full view with save and apply, cropToFit, sizes by screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends AppTestBase
{
    /**
     * The feed server process. It is static so every test shares it, and the first test kills it
     * on purpose to force a failed fetch.
     */
    static Process feed;

    @BeforeClass
    public static void serveFeed() throws Exception
    {
        // The -u flag turns off output buffering, so the banner line reaches the pipe as soon as
        // it is printed. Stderr goes to target/feed.log, and a missing python3 makes start() throw
        // before any test runs.
        feed = new ProcessBuilder("python3", "-u", "-m", "http.server", "8765", "--directory", "stubs/wallpapers")
                .redirectError(new File("target/feed.log")).start();
        // The server prints its banner once the port answers.
        new BufferedReader(new InputStreamReader(feed.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopFeed()
    {
        // Frees port 8765 for the next run; a server left running would hold the port.
        feed.destroy();
    }

    @Before
    public void reset() throws Exception
    {
        // A test may have destroyed the server, and the feed URLs need it answering again.
        if (!feed.isAlive()) serveFeed();
        // Without this, the wallpaper screen would reuse the list fetched by an earlier test
        // instead of fetching it again.
        WallpaperCache.wallpapers = null;
        // Both flags are static and would otherwise carry a previous test's full view or
        // set-wallpaper launch into the next test.
        AppState.wallpaperOpen = AppState.fromWallpaperIntent = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void await(Callable<Boolean> done) throws Exception
    {
        // Polls at most 300 rounds of looper time plus 50 ms of real sleep each, so background
        // download threads get wall time to finish.
        for (int i = 0; i < 300 && !done.call(); i++)
        {
            idle(100);
            Thread.sleep(50);
        }
        // Checks once more so that a timeout fails here and the test does not carry on with a
        // false state.
        assertTrue(done.call());
    }

    static GridView grid(Activity a)
    {
        return (GridView) a.findViewById(R.id.gridview);
    }

    static String toast()
    {
        // String.valueOf turns a missing toast (null) into "null", so the equals calls inside
        // await lambdas never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static AlertDialog clickOk(int item)
    {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A negative item presses OK with no list choice; otherwise item is the zero-based row of
        // the dialog's list.
        if (item >= 0) shadowOf(d).clickOnItem(item);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return d;
    }

    static void menu(int id)
    {
        // toolbar is a static field imported from DrawerHolder. The tests pass raw ids: 1 saves, 2
        // applies and 3 leaves the full view, as their assertions show.
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle(0);
    }

    static Field field(String name) throws Exception
    {
        // getDeclaredField sees only fields declared on WallpaperFullFragment itself, not
        // inherited ones.
        Field f = WallpaperFullFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void wallpaperScreenFetchesFeedUntappedThenShowsFirstCategoryAndRetryFollowsFailure() throws Exception
    {
        // waitFor makes sure the port is closed before the screen fetches, so the first fetch
        // fails and the retry button comes up.
        feed.destroy();
        feed.waitFor();
        MainActivity a = start();
        a.navigateToItem(103);
        await(() -> a.findViewById(R.id.wall_retry_button) != null && a.findViewById(R.id.wall_retry_button).isEnabled());
        assertEquals(a.getString(R.string.wall_retry_failed), ((TextView) a.findViewById(R.id.wall_retry_message)).getText().toString());
        // Restarts the server and clears the cache, so the second visit to the same screen fetches
        // successfully.
        reset();
        a.navigateToItem(103);
        await(() -> grid(a) != null);
        assertEquals("Dark", WallpaperCache.wallpapers.get(1).name);
        Wallpaper w = WallpaperCache.wallpapers.get(0).wallpapers.get(2);
        assertEquals("flat_purple Purple http://localhost:8765/images/purple.png", w.name + " " + w.title + " " + w.url);
        // The grid shows only the first category, which holds three wallpapers in the served feed.
        assertEquals(3, grid(a).getAdapter().getCount());
    }

    @Test
    public void offlineDialogClosesAndSetWallpaperLaunchLeaves()
    {
        // No active network makes the app treat the device as offline. OK closes the dialog but
        // keeps a normal start running; after an ACTION_SET_WALLPAPER launch, OK finishes the
        // activity instead.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity a = start();
        a.navigateToItem(103);
        assertFalse(clickOk(-1).isShowing() || a.isFinishing());
        MainActivity b = launch(new Intent(Intent.ACTION_SET_WALLPAPER)).get();
        clickOk(-1);
        assertTrue(b.isFinishing());
    }

    @Test
    public void setWallpaperOpensListAndColumnsRelayIt() throws Exception
    {
        WallpaperCache.fetch(app());
        pastFirstRunAndLicensed();
        MainActivity a = launch(new Intent(Intent.ACTION_SET_WALLPAPER)).get();
        assertTrue(AppState.fromWallpaperIntent);
        // The column count starts at 2. The dialog's checked row is always the stored count minus
        // one, so each pass checks that the previous choice was kept. The order 1, 3, 2 changes
        // the value every time.
        int stored = 2;
        for (int columns : new int[]{1, 3, 2})
        {
            menu(R.id.menu_item_columns);
            assertEquals(stored - 1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
            clickOk(columns - 1);
            assertEquals(columns, grid(a).getNumColumns());
            stored = columns;
        }
        // Row 2 means three columns, and they must still be there after navigating to the screen
        // again.
        menu(R.id.menu_item_columns);
        clickOk(2);
        a.navigateToItem(103);
        idle(100);
        assertEquals(3, grid(a).getNumColumns());
    }

    @Test
    public void fullViewSavesAppliesTimesOutAndExits() throws Exception
    {
        WallpaperCache.fetch(app());
        MainActivity a = start();
        a.navigateToItem(103);
        idle(100);
        CharSequence title = toolbar.getTitle();
        GridView g = grid(a);
        // Position 1 is Orange, the second wallpaper of the first category. Its progress dialog
        // and title appear at once, while the toolbar colour changes only after loading ends.
        g.performItemClick(g.getChildAt(1), 1, 1);
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("Orange", toolbar.getTitle());
        int theme = a.getResources().getColor(R.color.theme);
        await(() -> !ShadowDialog.getLatestDialog().isShowing() && ((ColorDrawable) toolbar.getBackground()).getColor() != theme);

        File f = new File(Environment.getExternalStorageDirectory(), "Selvolor/Flatastico/Wallpapers/flat_orange.jpg");
        menu(1);
        await(() -> toast().equals("Wallpaper Saved To, " + f + "!"));
        assertEquals(356, BitmapFactory.decodeStream(Files.newInputStream(f.toPath())).getHeight());

        // Apply first saves the image, then starts CropImageActivity for a result. The input is
        // the saved file, the output is the same path with a _crop suffix, and the bounds and
        // aspect are 480x800.
        menu(2);
        ShadowActivity s = shadowOf(a);
        await(() -> s.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
        Intent i = r.intent;
        Uri out = i.getParcelableExtra("output");
        assertEquals(Crop.REQUEST_CROP, r.requestCode);
        assertEquals(CropImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Uri.fromFile(f), i.getData());
        assertEquals(f.getPath().replace(".jpg", "_crop.jpg"), out.getPath());
        for (String k : new String[]{"max_x", "max_y", "aspect_x", "aspect_y"})
            assertEquals(k.endsWith("x") ? 480 : 800, i.getIntExtra(k, 0));
        // The crop activity does not run here, so the test puts the file at the output path itself
        // and delivers RESULT_OK. The wallpaper set is then 480 wide.
        Files.copy(f.toPath(), new File(out.getPath()).toPath());
        s.receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("output", out));
        assertEquals(480, shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        // Port 0 gets a free port. The socket accepts the connection but never answers, so the
        // download stalls until the app's timeout toast appears. The try block keeps the socket
        // open during the await.
        try (ServerSocket stalled = new ServerSocket(0))
        {
            WallpaperCache.wallpapers.get(0).wallpapers.get(1).url = "http://localhost:" + stalled.getLocalPort();
            menu(1);
            await(() -> toast().equals("Wallpaper cannot be retrieved. Try again later"));
        }

        // A folder that cannot be written: Apply reports it and starts no crop.
        File dir = f.getParentFile();
        // Replacing the folder with a plain file of the same name makes the save fail. Apply must
        // then report the error, close its progress dialog and start no crop.
        for (File x : dir.listFiles()) x.delete();
        assertTrue(dir.delete() && dir.createNewFile());
        menu(2);
        await(() -> toast().equals("Something Went Wrong, Please Try Again!"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(s.getNextStartedActivityForResult());

        // Leaving the full view must restore the title and theme colour, clear wallpaperOpen and
        // show the list fragment tagged "wallpaper" again.
        menu(3);
        assertEquals(title, toolbar.getTitle());
        assertEquals(theme, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertFalse(AppState.wallpaperOpen);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("wallpaper").isVisible());
    }

    @Test
    public void cropToFitCoversTargetAndCutsTheCentre() throws Exception
    {
        // cropToFit is static (it is invoked with a null receiver). The assertions fit a cover
        // scale with a centred cut: 1000x500 scaled by 1920/500 = 3.84 becomes 3840x1920 and is
        // cut from x 1380 to 2460. The green band at 400–600 lands at 156–924, so x 540 is green,
        // x 100 (1480) is red and x 1000 (2380) is red.
        Method crop = WallpaperFullFragment.class.getDeclaredMethod("cropToFit", Bitmap.class, int.class, int.class);
        crop.setAccessible(true);
        Bitmap wide = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        Canvas canvas = new Canvas(wide);
        canvas.clipRect(400, 0, 600, 500);
        canvas.drawColor(Color.GREEN);
        Bitmap out = (Bitmap) crop.invoke(null, wide, 1080, 1920);
        assertEquals("1080x1920", out.getWidth() + "x" + out.getHeight());
        assertEquals(Color.RED, out.getPixel(100, 960));
        assertEquals(Color.GREEN, out.getPixel(540, 960));
        assertEquals(Color.RED, out.getPixel(1000, 960));
        // For 57x89 the cover factor is 800/89 ≈ 8.99, larger than 480/57 ≈ 8.42. The output must
        // still be exactly 480x800 despite the rounding.
        out = (Bitmap) crop.invoke(null, Bitmap.createBitmap(57, 89, Bitmap.Config.ARGB_8888), 480, 800);
        assertEquals("480x800", out.getWidth() + "x" + out.getHeight());
    }

    @Test
    public void imageSizeFollowsScreenSizeAndDensity() throws Exception
    {
        // Relies on the listener class having a single constructor, which takes the fragment as
        // its only argument.
        Constructor<?> listener = Class.forName("com.selvolor.theme.flatastico.fragment.WallpaperLoadListener")
                .getDeclaredConstructors()[0];
        listener.setAccessible(true);
        Bitmap image = Bitmap.createBitmap(100, 178, Bitmap.Config.ARGB_8888);
        for (String c : new String[]{"small-mdpi 480x800", "normal-xhdpi 720x1280",
                "normal-xxhdpi 1080x1920", "large-hdpi 720x1280", "large-xxhdpi 1080x1920", "xlarge-xxxhdpi 1440x2560",
                "normal-ldpi 1440x2560"})
        {
            String[] q = c.split(" ");
            // The "+" prefix adds the size and density to the current qualifiers rather than
            // replacing them all.
            RuntimeEnvironment.setQualifiers("+" + q[0]);
            WallpaperFullFragment f = new WallpaperFullFragment();
            // The fragment is never attached, so its activity field is set by hand before the
            // listener reads screen metrics through it.
            field("activity").set(f, Robolectric.buildActivity(Activity.class).get());
            ((ImageLoadingListener) listener.newInstance(f)).onLoadingComplete(null, null, image);
            Bitmap preview = (Bitmap) field("previewBitmap").get(f);
            assertEquals(c, q[1], field("screenWidth").get(f) + "x" + field("screenHeight").get(f));
            // When the listener keeps the loaded bitmap as the preview itself, the case must
            // expect 1440x2560; otherwise the scaled preview must match the screen size.
            assertEquals(c, preview == image ? "1440x2560" : preview.getWidth() + "x" + preview.getHeight(), q[1]);
        }
    }
}
