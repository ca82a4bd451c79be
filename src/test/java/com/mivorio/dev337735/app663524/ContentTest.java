/*
 * Robolectric tests of the viewer screen, opened at position 1 through the "index_position" extra.
 * Helpers reach each page's view through the adapter's fragment cache and build a real options
 * menu whose items are passed to onOptionsItemSelected. The tests cover titles and swiping, the
 * caption toggle and its survival across recreation, sharing and set-as-wallpaper from both the
 * menu and the context menu, page callbacks at the last position, and the menu without wallpaper.
 */
package com.mivorio.dev337735.app663524;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import static com.mivorio.dev337735.app663524.TestUtils.PHOTO_DIR;
import static com.mivorio.dev337735.app663524.TestUtils.PROVIDER;
import static com.mivorio.dev337735.app663524.TestUtils.idleUntil;
import static com.mivorio.dev337735.app663524.TestUtils.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private Application app;
    private ActivityController<Gallery101838_Content> controller;
    private Gallery101838_Content activity;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, Gallery101838_Content.class).putExtra("index_position", 1);
        // setup() runs create, start and resume, so the pager and its first pages exist before
        // each test.
        controller = Robolectric.buildActivity(Gallery101838_Content.class, intent).setup();
        activity = controller.get();
    }

    private View page(int position) {
        // Works only for positions whose fragment the adapter holds and whose view is created.
        return activity.pagerAdapter.fragmentCache.get(position).get().getView();
    }

    private String title(int position) {
        return ((TextView) page(position).findViewById(R.id.title)).getText().toString();
    }

    private int captionVisibility(int position) {
        return page(position).findViewById(R.id.caption_panel).getVisibility();
    }

    private Menu optionsMenu() {
        // A MenuBuilder gives a menu outside any action bar, so items can be found by id and
        // handed to onOptionsItemSelected.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private Intent sentIntent() {
        // Each call takes the next started intent off the shadow's queue, so a second call sees
        // the next launch.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void viewerOpensAtTheTappedPhotoAndSwipes() throws Exception {
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals("Green", title(1));
        assertEquals("A plain green placeholder photo",
                ((TextView) page(1).findViewById(R.id.caption)).getText().toString());
        final PhotoPagerImageView photo = (PhotoPagerImageView) page(1).findViewById(R.id.photo);
        // The photo is decoded off the main thread and posted back, so the drawable shows up only
        // after some looping.
        idleUntil(() -> photo.getDrawable() != null);
        assertEquals(480, photo.getDrawable().getIntrinsicWidth());

        activity.pager.setCurrentItem(2);
        // Runs the pending main-thread work of the page change before page 2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue", title(2));
    }

    @Test
    public void captionsItemHidesAndShowsThePanels() {
        assertEquals(View.VISIBLE, captionVisibility(1));
        Menu menu = optionsMenu();
        activity.onOptionsItemSelected(menu.findItem(R.id.captions));
        // Pages 0 and 2 are not shown and hide at once. The current page 1 animates and reads GONE
        // only after the main looper has advanced a second.
        assertEquals(View.GONE, captionVisibility(0));
        assertEquals(View.GONE, captionVisibility(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, captionVisibility(1));

        activity.onOptionsItemSelected(menu.findItem(R.id.captions));
        // Showing again is checked without idling, on both the current and a neighbouring page.
        assertEquals(View.VISIBLE, captionVisibility(1));
        assertEquals(View.VISIBLE, captionVisibility(2));
    }

    @Test
    public void captionStateSurvivesRecreation() {
        activity.onOptionsItemSelected(optionsMenu().findItem(R.id.captions));
        // recreate() destroys and rebuilds the activity, so the hidden state must outlive both.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, captionVisibility(1));

        activity.onOptionsItemSelected(optionsMenu().findItem(R.id.captions));
        assertEquals(View.VISIBLE, captionVisibility(1));
    }

    @Test
    public void shareSendsTheCurrentPhoto() {
        // Position 1 is photo_02, so both share paths must send it through the provider URI.
        Uri photo = Uri.parse(PROVIDER + PHOTO_DIR + "photo_02.jpg");
        activity.onOptionsItemSelected(optionsMenu().findItem(R.id.share));
        Intent send = sentIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.onContextItemSelected(item(activity, 3, 0));
        assertEquals(photo, sentIntent().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperCopiesTheCurrentPhoto() throws Exception {
        // The media provider is installed and the permission granted before the item is chosen, so
        // the copy is made without a permission request.
        DeviceMediaStore.install();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onOptionsItemSelected(optionsMenu().findItem(R.id.set_as_wallpaper));
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Scary Clown Wallpaper/wallpaper.jpg");
        // Equal lengths show the whole asset was copied into the public Pictures folder.
        assertEquals(app.getAssets().openFd(PHOTO_DIR + "photo_02.jpg").getLength(), copy.length());
        assertEquals(Intent.ACTION_ATTACH_DATA, sentIntent().getAction());

        activity.onContextItemSelected(item(activity, 1, 0));
        assertEquals(Intent.ACTION_ATTACH_DATA, sentIntent().getAction());
    }

    @Test
    public void pageCallbacksAtTheLastPageStayInRange() {
        // Jumps to the last page without animation, then fires the callbacks for that position by
        // hand, as the pager would at the end of the range.
        activity.pager.setCurrentItem(2, false);
        activity.onPageScrolled(2, 0f, 0);
        activity.onPageSelected(2);
        assertNull(activity.pager.activeView);
        assertEquals("Blue", title(2));
    }

    @Test
    public void menuLeavesOutWallpaperWhenDisabled() throws Exception {
        // wallpaperEnabled is private, so reflection flips it. The menu is built afterwards so it
        // reflects the flag.
        Field enabled = Gallery101838_Content.class.getDeclaredField("wallpaperEnabled");
        enabled.setAccessible(true);
        enabled.setBoolean(activity, false);
        Menu menu = optionsMenu();
        assertNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.share).getIcon());
    }
}
