/*
 * Tests the icon request screen against two fake launcher apps registered in Robolectric's package
 * manager: one with a bitmap icon, one with a plain color icon and a label full of characters that
 * are not letters or digits. setUp installs both apps, starts the main activity and opens the
 * request screen from drawer row 5. send() presses the toolbar send action and polls for the
 * chooser the screen starts, sleeping in real time between looper turns, since the chooser comes
 * only after the export work. The tests then read the mail text, the exported zip and the files
 * left on disk.
 */
package com.selvolor.theme.flatastico;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.*;

import com.selvolor.theme.flatastico.fragment.IconRequestFragment;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;

import org.junit.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

public class IconRequestTest extends AppTestBase
{
    MainActivity activity;
    /**
     * Ampersand, spaces, quotes and a slash each become an underscore in the drawable name: "map &
     * \"go\"/2" gives map____go__2.
     */
    static final String MAP = "Map & \"Go\"/2";

    /**
     * Registers a launcher activity pkg/pkg.Main with the given label and unbadged icon;
     * nonLocalizedLabel lets the label be a plain string with no resource.
     */
    static void install(String pkg, String label, Drawable icon)
    {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(c).nonLocalizedLabel = label;
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
        pm.setUnbadgedApplicationIcon(pkg, icon);
    }

    @Before
    public void setUp()
    {
        // Storage is marked mounted before launch, since the tests expect the zip to be written
        // under exportPath.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        install("com.ex.cam", "My Cam", new BitmapDrawable(app().getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        install("com.ex.map", MAP, new ColorDrawable(0xffff0000));
        activity = start();
        DrawerHolder.drawerList.performItemClick(null, 5, 105);
        idle(100);
    }

    // a freshly bound row: its check box shows the app's selected flag
    View row(String label)
    {
        // Scans every adapter position and returns the first row whose label equals the argument
        // exactly; the AssertionError carries the missing label.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.request_list)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View r = adapter.getView(i, null, null);
            if (label.equals(((TextView) r.findViewById(R.id.request_label)).getText().toString())) return r;
        }
        throw new AssertionError(label);
    }

    CheckBox box(String label)
    {
        return (CheckBox) row(label).findViewById(R.id.request_check);
    }

    Intent send() throws Exception
    {
        // performIdentifierAction returns false when no menu item has request_send, which fails
        // the test at once.
        assertTrue(DrawerHolder.toolbar.getMenu().performIdentifierAction(R.id.request_send, 0));
        // Up to 100 rounds of 50 ms looper time plus a 50 ms real sleep allow about 10 s before
        // failing with no mail.
        for (int i = 0; i < 100; i++)
        {
            idle(50);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            if (chooser != null)
            {
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                // The chooser wraps the real mail intent in EXTRA_INTENT, and that inner intent is
                // returned.
                return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no mail");
    }

    Intent sendBoth() throws Exception
    {
        box("My Cam").performClick();
        box(MAP).performClick();
        return send();
    }

    static File zip()
    {
        // The archive is named after the device and the OS release, e.g. device X on release Y
        // gives X-Y.zip.
        return new File(IconRequestFragment.exportPath, Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
    }

    @Test
    public void listsAppsAsCheckableCards()
    {
        View cam = row("My Cam");
        // Each row must be a CardView with a loaded icon; clicking toggles only that app's box.
        assertTrue(cam instanceof CardView);
        assertNotNull(((ImageView) cam.findViewById(R.id.request_icon)).getDrawable());
        assertFalse(box("My Cam").isChecked());
        box("My Cam").performClick();
        assertTrue(box("My Cam").isChecked());
        assertFalse(box(MAP).isChecked());
        box("My Cam").performClick();
        assertFalse(box("My Cam").isChecked());
    }

    @Test
    public void sendExportsZipsAndMails() throws Exception
    {
        Intent mail = sendBoth();
        // The progress dialog must already be dismissed by the time the chooser starts.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Uri.fromFile(zip()), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // Walks from the zip's grandparent folder; only the zip may remain there, so the PNGs and
        // appfilter written for packing must be deleted.
        List<File> left = Files.walk(zip().getParentFile().getParentFile().toPath()).filter(Files::isRegularFile)
                .map(p -> p.toFile()).collect(Collectors.toList());
        assertEquals(Collections.singletonList(zip()), left);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Each app entry is label, component and store link, one per line; the map entry is
        // checked only up to its component.
        assertTrue(text, text.contains("My Cam\ncom.ex.cam/com.ex.cam.Main\nhttps://play.google.com/store/apps/details?id=com.ex.cam\n"));
        assertTrue(text, text.contains(MAP + "\ncom.ex.map/com.ex.map.Main\n"));
    }

    @Test
    public void archiveHoldsPngsAndAppfilter() throws Exception
    {
        sendBoth();
        ZipFile z = new ZipFile(zip());
        Set<String> names = new HashSet<>();
        Collections.list(z.entries()).forEach(e -> names.add(e.getName()));
        // Exactly three entries: one PNG per selected app plus appfilter.xml.
        assertEquals(new HashSet<>(Arrays.asList("my_cam.png", "map____go__2.png", "appfilter.xml")), names);
        // The \A delimiter makes Scanner return the whole stream as one token.
        String filter = new Scanner(z.getInputStream(z.getEntry("appfilter.xml"))).useDelimiter("\\A").next();
        assertTrue(filter, filter.contains("<!-- My Cam -->\n<item component=\"ComponentInfo{com.ex.cam/com.ex.cam.Main}\" drawable=\"my_cam\"/>"));
        assertTrue(filter, filter.contains("ComponentInfo{com.ex.map/com.ex.map.Main}\" drawable=\"map____go__2\""));
        // The first four bytes, read as ISO-8859-1, must equal the PNG signature, so the color
        // icon was drawn into a real bitmap.
        byte[] head = new byte[4];
        z.getInputStream(z.getEntry("map____go__2.png")).read(head);
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
    }

    @Test
    public void nothingSelectedSendsTextWithoutZip() throws Exception
    {
        // The first send with one app leaves a zip; the second, with nothing selected, must delete
        // it and mail only the request text.
        box("My Cam").performClick();
        send();
        assertTrue(zip().exists());
        box("My Cam").performClick();
        String text = send().getStringExtra(Intent.EXTRA_TEXT);
        assertFalse(zip().exists());
        assertTrue(text.contains("Please add these apps"));
        assertFalse(text.contains("My Cam"));
    }
}
