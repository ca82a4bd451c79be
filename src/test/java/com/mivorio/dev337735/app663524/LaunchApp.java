/*
 * Renders the app's first screen to a PNG without a device, using Robolectric with native graphics
 * so that drawing produces real pixels. The launch intent comes from the package manager and picks
 * the activity class. Robolectric drives that activity through its lifecycle. The main looper is
 * then pumped for about two seconds so work posted from background threads can land. Finally the
 * decor view is drawn into a bitmap and written to disk.
 */
package com.mivorio.dev337735.app663524;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test): builds the launcher activity the manifest names, lets its
 * thumbnails load and saves its window as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the package has no launcher entry, the intent is null and getComponent throws.
        // Class.forName throws if the named class cannot be loaded, and asSubclass throws if it is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible, so the decor view
        // is attached and laid out before it is measured for the bitmap.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // 100 rounds of 20 ms give background work about two seconds to post results; idling after
        // each sleep runs whatever has been posted so far.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
