package com.selvolor.theme.flatastico;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start (not part of the test suite): mvn test -Dtest=Start -Dpng=shot.png [-Daction=ACTION]
 * starts the app as a launcher does, or sends ACTION to MainActivity as another app would, runs
 * the main looper and writes a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start
{

    @Test
    public void start() throws Exception
    {
        String action = System.getProperty("action", "");
        Intent intent;
        if (action.isEmpty())
        {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            intent = Shadows.shadowOf(launcher).getNextStartedActivity();
        } else
        {
            intent = new Intent(action).setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int i = 0; i < 50; i++)
        {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        View v = main.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(System.getProperty("png", "target/start.png")))
        {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
