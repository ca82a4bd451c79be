/*
 * Tests DashboardActivity through Dashboard, a minimal subclass whose static flags pick whether
 * the action bar is hidden and whether ads are shown. start() sets the flags and then builds and
 * sets up a fresh activity. One test drives the share and About items of a real options menu. The
 * other compares the action bar and the ad layout across the two flag settings.
 */
package com.mivorio.dev337735.app663524;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** A minimal dashboard screen, as the app's subclasses would write it. */
    public static class Dashboard extends DashboardActivity {
        /**
         * Static because Robolectric creates the activity itself. start() sets both flags before
         * each build, and because they outlive a test, each test sets them again.
         */
        static boolean actionBarHidden;
        static boolean ads;

        @Override
        protected boolean isActionBarHidden() {
            return actionBarHidden;
        }

        @Override
        protected boolean shouldShowAds() {
            return ads;
        }

        @Override
        public String[] getActivityClasses() {
            return getResources().getStringArray(R.array.activity_000_classes);
        }

        @Override
        protected void setContentLayout() {
            setContentView(R.layout.photo_index_main);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // setupActivity sets the layout and Up before the base class's onCreate runs.
            setupActivity();
            super.onCreate(savedInstanceState);
        }
    }

    private Dashboard start(boolean actionBarHidden, boolean ads) {
        Dashboard.actionBarHidden = actionBarHidden;
        Dashboard.ads = ads;
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    @Test
    public void menuSharesTheAppAndShowsAbout() {
        Dashboard activity = start(false, false);
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.share).getIcon());

        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.share)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text is share_app_text formatted with the app name and package name, so it
        // ends with the store query for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));

        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.about)));
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        // About only shows a dialog, and activityIndex stays at -1.
        assertEquals(-1, activity.activityIndex);
    }

    @Test
    public void actionBarAndAdsFollowTheSubclass() {
        Dashboard plain = start(false, false);
        assertTrue(plain.getSupportActionBar().isShowing());
        // As asserted, ads off leaves contentAdLayout VISIBLE, and ads on makes it GONE while the
        // action bar is hidden.
        assertEquals(View.VISIBLE, plain.findViewById(R.id.contentAdLayout).getVisibility());

        Dashboard full = start(true, true);
        assertFalse(full.getSupportActionBar().isShowing());
        assertEquals(View.GONE, full.findViewById(R.id.contentAdLayout).getVisibility());
    }
}
