package com.mivorio.dev337735.app663524;

import android.app.Activity;
import android.content.Intent;

/**
 * How the screens set a photo as wallpaper when the Set-as chooser is not the way.
 */
final class WallpaperHelper {

    /**
     * Devices before API 9 set the wallpaper straight from the asset, not through the chooser.
     */
    static boolean useChooser() {
        return false;
    }

    /**
     * True when the system's wallpaper picker is there to fall back on.
     */
    static boolean hasFallback() {
        return MivorioApplication.getAppContext().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), 0) != null;
    }

    static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
