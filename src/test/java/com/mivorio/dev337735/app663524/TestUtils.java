package com.mivorio.dev337735.app663524;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

final class TestUtils {

    static final String PHOTO_DIR = "Gallery101838/gallery_663524_337735_101838/";
    static final String PROVIDER = "content://com.mivorio.dev337735.app663524.provider.FileAssetProvider/";

    /** Runs the main looper until the condition holds, while background decodes finish. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** A menu item as the menus the app builds hand it to the activity. */
    static MenuItem item(Activity activity, int group, int id) {
        return new MenuBuilder(activity).add(group, id, 0, "item");
    }
}
