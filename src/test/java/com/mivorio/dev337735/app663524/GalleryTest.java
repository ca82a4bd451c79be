/*
 * Robolectric tests of the gallery grid screen. Before each test, DeviceMediaStore is installed
 * and a fresh activity is set up, and the test keeps the RecyclerView. The tests cover loaded
 * square thumbnails, tap-to-viewer, sharing through the app's provider, and the wallpaper flow.
 * That flow includes the storage permission request and rationale dialog, copying the asset into
 * the public Pictures folder, and number suffixes for taken names. It also covers the system
 * picker or a direct WallpaperManager set when nothing handles Set as. The last tests cover the
 * provider's descriptors, metadata, missing-file message and Up.
 */
package com.mivorio.dev337735.app663524;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

import static com.mivorio.dev337735.app663524.TestUtils.PHOTO_DIR;
import static com.mivorio.dev337735.app663524.TestUtils.PROVIDER;
import static com.mivorio.dev337735.app663524.TestUtils.idleUntil;
import static com.mivorio.dev337735.app663524.TestUtils.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Application app;
    private DeviceMediaStore mediaStore;
    private Gallery101838 activity;
    private RecyclerView recycler;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Installed before the activity is built, and kept so tests can read the ids it handed
        // out.
        mediaStore = DeviceMediaStore.install();
        activity = Robolectric.buildActivity(Gallery101838.class).setup().get();
        recycler = (RecyclerView) activity.findViewById(R.id.recycler);
    }

    private File wallpaperFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Scary Clown Wallpaper");
    }

    private Intent chooserTarget(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void gridShowsOneLoadedThumbnailPerPhoto() throws Exception {
        // The test assets hold three photos, and all three cells are laid out.
        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            final ImageView thumbnail = (ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail);
            idleUntil(() -> thumbnail.getDrawable() != null);
            // Once the drawable has arrived, the thumbnail's tag must be cleared.
            assertNull(thumbnail.getTag());
            // Cells are square.
            assertEquals(thumbnail.getLayoutParams().width, thumbnail.getLayoutParams().height);
        }
    }

    @Test
    public void tapOpensTheViewerAtThatPhoto() {
        recycler.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery101838_Content.class.getName(), started.getComponent().getClassName());
        // The tapped position goes in the same "index_position" extra that the viewer reads.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void shareSendsThePhotoThroughTheProvider() {
        activity.onContextItemSelected(item(activity, 3, 2));
        Intent send = chooserTarget(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(PROVIDER + PHOTO_DIR + "photo_03.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperWithoutPermissionRequestsIt() {
        // With the permission denied, the wallpaper item only asks for it. The request code 2
        // asserted here is the one later tests pass to onRequestPermissionsResult, and nothing is
        // copied before the answer.
        shadowOf(app).denyPermissions(STORAGE);
        activity.onContextItemSelected(item(activity, 1, 0));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(STORAGE, request.requestedPermissions[0]);
        assertFalse(wallpaperFolder().exists());
    }

    @Test
    public void wallpaperRationaleAsksBeforeRequesting() {
        shadowOf(app).denyPermissions(STORAGE);
        // With a rationale due, a dialog shows and no request is made. Clicking its positive
        // button and idling makes the request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.onContextItemSelected(item(activity, 1, 0));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void grantedPermissionCopiesThePhotoAndStartsSetAs() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        // The item is chosen while denied, and only the granted result (0, PERMISSION_GRANTED)
        // makes the copy and starts Set as.
        activity.onContextItemSelected(item(activity, 1, 1));
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{0});

        File copy = new File(wallpaperFolder(), "wallpaper.jpg");
        assertEquals(app.getAssets().openFd(PHOTO_DIR + "photo_02.jpg").getLength(), copy.length());
        Intent attach = chooserTarget(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The attach URI must be the media-store row for the copy's absolute path, as
        // DeviceMediaStore recorded it.
        long id = mediaStore.ids.get(copy.getAbsolutePath());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), attach.getData());
    }

    @Test
    public void deniedPermissionResultSetsNothing() {
        // A result of -1 (PERMISSION_DENIED) copies nothing and starts nothing.
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{-1});
        assertFalse(new File(wallpaperFolder(), "wallpaper.jpg").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void takenFileNameGetsANumber() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        wallpaperFolder().mkdirs();
        // A file already named wallpaper.jpg makes the copy take wallpaper1.jpg.
        assertTrue(new File(wallpaperFolder(), "wallpaper.jpg").createNewFile());
        activity.onContextItemSelected(item(activity, 1, 0));
        assertTrue(new File(wallpaperFolder(), "wallpaper1.jpg").exists());
    }

    @Test
    public void noAppForSetAsOpensTheSystemPicker() {
        shadowOf(app).grantPermissions(STORAGE);
        // checkActivities(true) makes starting an intent that nothing resolves fail. Only the
        // ACTION_SET_WALLPAPER picker is registered, so Set as has no target and the system picker
        // is started.
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "WallpaperPicker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        activity.onContextItemSelected(item(activity, 1, 0));
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void noAppForSetAsSetsTheWallpaperDirectly() {
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(app).checkActivities(true);
        activity.onContextItemSelected(item(activity, 1, 0));
        // With no picker either, the bitmap is set straight through WallpaperManager for the
        // system wallpaper.
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));

        // The success toast appears only once ACTION_WALLPAPER_CHANGED is delivered, which the
        // idle does.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providerServesTheSharedPhoto() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse(PROVIDER + PHOTO_DIR + "photo_01.jpg");
        long size = app.getAssets().openFd(PHOTO_DIR + "photo_01.jpg").getLength();
        // Both the plain and the typed descriptor must span the whole asset. The query must report
        // its name, size and JPEG type.
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r")) {
            assertEquals(size, fd.getLength());
        }
        try (AssetFileDescriptor fd = resolver.openTypedAssetFileDescriptor(uri, "image/*", null)) {
            assertEquals(size, fd.getLength());
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_01.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(size, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
    }

    @Test
    public void providerReportsAMissingPhoto() {
        Uri uri = Uri.parse(PROVIDER + PHOTO_DIR + "missing.jpg");
        try {
            app.getContentResolver().openAssetFileDescriptor(uri, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message is unable_to_open_file formatted with the requested URI.
            assertEquals(app.getString(R.string.unable_to_open_file, uri), e.getMessage());
        }
    }

    @Test
    public void upLeavesTheScreen() {
        // Up finishes the screen.
        assertTrue(activity.onOptionsItemSelected(item(activity, 0, android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
