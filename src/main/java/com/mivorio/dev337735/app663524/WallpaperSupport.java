package com.mivorio.dev337735.app663524;

import android.app.Activity;
import android.content.Intent;

/**
 * The wallpaper switch the screens read, and the app's own share text.
 */
final class WallpaperSupport {

    /**
     * Setting photos as wallpaper is supported in this app.
     */
    static boolean isSupported() {
        return true;
    }

    /**
     * A chooser that shares the app's name and its store link as text.
     */
    static Intent createShareIntent(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, appName, activity.getPackageName()));
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }
}
