package com.mivorio.dev337735.app663524;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Starts and leaves the app's screens.
 */
final class ContentLauncher {

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Up leaves the screen, back to the one that started it.
     */
    static boolean navigateUp(AppCompatActivity activity) {
        activity.finish();
        return true;
    }

    static boolean showAbout(AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.about)
                .setMessage(R.string.app_name)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
