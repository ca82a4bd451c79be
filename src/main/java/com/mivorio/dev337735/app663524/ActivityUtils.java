package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Useful methods to use across activities
 */
final class ActivityUtils {

    /**
     * Convenience method to get the current activity index
     * @param context Must be an activity class
     * @return Returns an activity_000_classes index, or -1 if not found
     */
    static int getActivityIndex(Context context) {
        // Entries are class names relative to the app package. For example, "Main" matches
        // "<packageName>.Main", so the Java package must equal getPackageName().
        String[] activities = context.getResources().getStringArray(R.array.activity_000_classes);
        String className = context.getClass().getName();
        String packageName = context.getPackageName() + ".";
        // The first match wins, so a duplicate entry is never returned.
        for (int i = 0, len = activities.length; i < len; ++i) {
            if (className.equals(packageName + activities[i]))
                return i;
        }
        return -1;
    }

    /**
     * Handle user on Options menu items in the same way for all activities
     * @param item Menu item
     * @return Returns true if the user clicked an item this class knows how to handle
     */
    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        // Items other than home and about return false, leaving them for the caller to handle.
        boolean respond = false;
        switch (item.getItemId()) {
            // Up press
            case android.R.id.home:
                respond = ContentLauncher.navigateUp(activity);
                break;

            // About press
            case R.id.about:
                respond = ContentLauncher.showAbout(activity);
                break;
        }
        return respond;
    }
}
