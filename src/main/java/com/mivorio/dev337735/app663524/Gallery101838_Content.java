package com.mivorio.dev337735.app663524;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * onPageScrollStateChanged, onPageScrolled and onPageSelected below are this activity's page
 * callbacks from the pager, registered in onCreate.
 */
public class Gallery101838_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    /**
     * Controls the wallpaper entry in the options and context menus and gates every path in
     * setWallpaper.
     */
    private boolean wallpaperEnabled;
    private boolean shareEnabled;

    int defaultItem = -1;
    private boolean restoreIndexFromIntent = true;
    private boolean defaultCaptionsVisible = true;

    private int permissionRequestCode;


    // Define a broadcast receiver for detection of changes to the wallpaper
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * wallpaperPending is true only between starting a direct wallpaper write and either the
     * change broadcast or an IOException, so the success toast shows only for changes this
     * activity made.
     */
    private PhotoPagerHelper pagerHelper = null;

    private boolean wallpaperPending = false;
    private boolean captionsVisible = defaultCaptionsVisible;

    /**
     * This instance is handed to every PhotoViewerFragment created in getItem, so it must be set
     * in onCreate before the pager gets its adapter.
     */
    private BitmapCache bitmapCache = null;

    private static AdManager adManager = new AdManager();

    public Gallery101838_Content() {

        this.wallpaperEnabled = WallpaperSupport.isSupported();

        // Sharing is enabled
        this.shareEnabled = true;

    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final boolean isAdEnabled() {
        return adManager.isEnabledFor(this, "none");
    }

    @Override
    protected final boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Both the given page and the next one get the current caption state, because either can be
     * partly on screen while scrolling. Position + 1 can be past the last page; updateFragmentAt
     * ignores out-of-range positions.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateFragmentAt(position, captionsVisible, false);
        updateFragmentAt(position + 1, captionsVisible, false);
    }

    /**
     * Updates the caption visibility of the fragment at the specified position.
     *
     * @param position        The position/index of the fragment to update.
     * @param captionsVisible True if the captions should be visible or false otherwise.
     * @param animate         True if an "animate in" operation should be performed and false otherwise.
     */
    private void updateFragmentAt(int position, boolean captionsVisible, boolean animate) {
        // The bounds check is needed because callers pass position + 1, which is one past the end
        // on the last page.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            // Fetching through instantiateItem also refreshes the adapter's weak-reference cache
            // for this position.
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null)
                fragment.setCaptionsVisible(captionsVisible, animate);
        }
    }

    /**
     * Clears the pager's activeView, then applies the caption state to the page at the given
     * position.
     */
    @Override
    public final void onPageSelected(int position) {
        pager.activeView = null;
        updateFragmentAt(position, captionsVisible, false);
    }


    /* Called to associate the activity with an options menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        // Captions are removed from the menu when the default caption state is off, not when the
        // current toggle is off.
        if (menu != null) {

            // Prune captions item on options menu if captios aren't enabled
            if (!defaultCaptionsVisible)
                menu.removeItem(R.id.captions);

            // Prune wallpaper item on options menu if wallpaper isn't enabled
            if (!wallpaperEnabled)
                menu.removeItem(R.id.set_as_wallpaper);
        }

        // If sharing is enabled, add the sharing option to the menu
        if (shareEnabled) {
            // The share item is added in code rather than inflated, and is always shown as an
            // action.
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    /* Handle the user's selection of an options menu item */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.captions:

                // Toggle whether the captions are visible
                captionsVisible = !captionsVisible;

                // Update the capiton visibility state on the current fragment immediately
                int currentIndex = pager.getCurrentItem();
                // Only the current page animates. Other live pages switch instantly below; pages
                // not yet created pick up captionsVisible in getItem.
                updateFragmentAt(currentIndex, captionsVisible, true);

                // Update the caption visibility state immediately on all fragments in the cache too, without animation
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> weakRef = pagerAdapter.fragmentCache.get(i);
                    // Cleared references from destroyItem come back as null here and are skipped.
                    PhotoViewerFragment fragment = (PhotoViewerFragment) ((weakRef != null) ? weakRef.get() : null);
                    if (i != currentIndex && fragment != null)
                        fragment.setCaptionsVisible(captionsVisible, false);
                }

                handled = true;
                break;
            case R.id.set_as_wallpaper:
                checkPermissionAndSetWallpaper();
                handled = true;
                break;
            case R.id.share:
                startActivity(createShareIntent(pager.getCurrentItem()));
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    //
    // Ensures that the application has permission to write to local storage, asking the user as necessary and performing
    // a set as action when permission is granted
    //
    private void checkPermissionAndSetWallpaper() {
        // The request code must match case 2 in onRequestPermissionsResult, which resumes the
        // wallpaper action after a grant.
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(Gallery101838_Content.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show explicit reason dialog to the user for why we need this permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                // Only the positive button requests the permission. Any other button closes the
                // dialog without asking, and nothing is set.
                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery101838_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, dialogListener)
                        .setNegativeButton(android.R.string.cancel, dialogListener)
                        .create()
                        .show();
            } else {
                // Request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }

        } else {

            // Permission has already been accepted
            setWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Creates an Intent that should be used to sahre the photo.
     *
     * @param index The index of the photo to share.
     * @return A new Intent that should be used to share the photo with the specified index or null if the intent couldn't
     * be created.
     */
    private Intent createShareIntent(int index) {
        Intent result = null;
        if (shareEnabled) {
            Intent i = null;
            if (shareEnabled) {
                i = new Intent(Intent.ACTION_SEND);
                i.setType("image/jpeg");
                String filePath = getPhotoPath(index);
                // getPhotoPath returns "" when there is no photo, and then no intent is built. The
                // content URI puts the asset-relative path after the app's provider authority.
                if (filePath != "") {
                    Uri resultUri = Uri.parse("content://com.mivorio.dev337735.app663524.provider.FileAssetProvider/" + filePath);
                    i.putExtra(Intent.EXTRA_STREAM, resultUri);
                } else {
                    i = null;
                }
            }
            if (i != null) {
                result = Intent.createChooser(i, getString(R.string.share_using));
            }
        }
        return result;
    }

    /**
     * Gets the path to a photo asset.
     *
     * @param index The index of the photo to retrieve the path of.
     * @return The path to the photo.
     */
    private String getPhotoPath(int index) {
        // Returns "" for an index outside the filenames array or for an empty filename entry, for
        // example -1 when the pager has no current item.
        String[] filenames = getResources().getStringArray(R.array.Gallery101838_photo_files);
        String path = "";
        if (index >= 0 && index < filenames.length)
            if (!"".equals(filenames[index]))
                path = "Gallery101838/gallery_663524_337735_101838/" + filenames[index];
        return path;
    }

    /**
     * Sets the specified photo as wallpaper.
     *
     * @param index The index of the photo to set as wallpaper.
     */
    private void setWallpaper(int index) {
        if (wallpaperEnabled && (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.useChooser()) {
            if (wallpaperEnabled) {
                String filePath = getPhotoPath(index);
                if (filePath != "") {
                    try {
                        // Set the wallpaper directly
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(filePath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        try {
                            wm.setStream(is);
                        } finally {
                            is.close();
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            if (wallpaperEnabled) {

                String filePath = getPhotoPath(index);
                if (filePath != "") {

                    // Copy the photo to external storage so that another application can be asked to set it
                    Uri uri = null;
                    // The copy is named "wallpaper" plus the asset's extension, with a number
                    // appended if that name is taken.
                    Uri fileUri = copyPhotoToGallery(index, wallpaperEnabled);

                    // Get a MediaStore URI for the file
                    File file = new File(fileUri.getPath());
                    String absolutePath = file.getAbsolutePath();
                    // Looks up an existing MediaStore row for the copied file by its absolute
                    // path; a new row is inserted only when none matches and the file exists.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, absolutePath);
                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null)
                        cursor.close();

                    if (uri != null) {
                        Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
                        i.setDataAndType(uri, "image/*");
                        i.putExtra("mimeType", "image/*");
                        Intent chooser = Intent.createChooser(i, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e2) {
                            // Fallback order when no app handles the chooser: open wallpaper
                            // settings if possible, otherwise write the asset straight to
                            // WallpaperManager.
                            if (WallpaperHelper.hasFallback()) {
                                WallpaperHelper.showFallback(this);
                            } else {
                                // No application can handle the request, so set the wallpaper directly
                                try {
                                    if (filePath != "") {
                                        try {
                                            this.wallpaperPending = true;
                                            InputStream is = getResources().getAssets().open(filePath);
                                            WallpaperManager wm = WallpaperManager.getInstance(this);
                                            try {
                                                wm.setStream(is);
                                            } finally {
                                                is.close();
                                            }
                                        } catch (IOException e) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    // A null pointer failure while setting the wallpaper is ignored
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies a supplied photo to the public pictures folder.
     *
     * @param index   The index of the photo to copy.
     * @param asWallpaper True if the copy should be named "wallpaper" and false otherwise.
     * @return The URI of the file to which the photo was copied or null if the photo has no path.
     */
    private Uri copyPhotoToGallery(int index, boolean asWallpaper) {
        String filePath = getPhotoPath(index);
        File galleryFile = null;
        Uri fileUri = null;
        if (filePath != "") {
            Uri uri = Uri.parse(filePath);
            if (uri != null) {
                String path = uri.getLastPathSegment();
                // The extension keeps the dot. For an asset path ending in "photo.png" the last
                // segment is "photo.png" and the extension is ".png". With asWallpaper set,
                // the copy's name becomes "wallpaper.png".
                String extension = path.substring(path.lastIndexOf("."));
                if (asWallpaper) {
                    if (path == null || "".equals(path)) {
                        path = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = path.substring(path.lastIndexOf("."));
                        path = "wallpaper";
                    }
                } else {
                    if (path == null || "".equals(path)) {
                        path = "image";
                        extension = ".jpg";
                    }
                }

                // The copy goes into a folder in the external pictures directory
                File folder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            , File.separator + "Scary Clown Wallpaper");
                } else {
                    folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Scary Clown Wallpaper");
                }

                // See if the folder already exists and if not create it
                if (!folder.exists()) {
                    // mkdirs also creates missing parent folders.
                    folder.mkdirs();
                }

                String copyPath = folder.getAbsolutePath();
                if (copyPath != null) {
                    copyPath = buildUniqueFileUri(copyPath, path, extension);
                }
                if (copyPath != null) {
                    fileUri = Uri.parse(copyPath);
                    if (fileUri != null) {
                        galleryFile = new File(fileUri.getPath());
                    }
                }

                if (galleryFile != null) {
                    try {
                        // On an IOException the stack trace is printed and the partial copy is
                        // deleted, so the caller finds no file to set.
                        copyAssetToFile(getResources().getAssets().openFd(filePath), galleryFile);

                        // Ask the media scanner to index the new file
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The media scanner is asked to index the new file so it shows in
                        // galleries.
                        mediaScanIntent.setData(fileUri);
                        this.sendBroadcast(mediaScanIntent);

                    } catch (IOException e) {
                        e.printStackTrace();
                        galleryFile.delete();
                    }
                }

            }
        }
        return fileUri;
    }

    /**
     * Builds a unique file URI from the specified folder path and name that is not already in use in the specified folder.
     *
     * @param fileFolderPath The file folder in which to build the file name.
     * @param fileName       The desired file name.
     * @param extension      The desired file extension or "" to use no extension.
     * @return The unique file uri.
     */
    private static String buildUniqueFileUri(String fileFolderPath, String fileName, String extension) {

        String fullFn = fileName + extension;
        File fileTest = new File(fileFolderPath, fullFn);
        int i = 0;
        while (fileTest.exists()) {
            fullFn = fileName + ++i + extension;
            fileTest = new File(fileFolderPath, fullFn);
        }
        return "file://" + fileFolderPath + File.separator + fullFn;
    }

    /**
     * Copies the specified asset to the specified file.
     *
     * @param assetFd The asset file descriptor.
     * @param toFile  The file to copy the asset to.
     * @throws IOException If an file I/O error occurs.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File toFile) throws IOException {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        try {
            // The stream is copied in 8 KiB chunks until read returns -1.
            byte[] buffer = new byte[8 * 1024];
            is = new BufferedInputStream(assetFd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(toFile));
            int count;
            while ((count = is.read(buffer)) != -1)
                os.write(buffer, 0, count);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed in finally, whether or not the copy succeeded. A failure
            // while closing is printed and rethrown.
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();

        // Initialsie the captions state using saved instance state
        if (savedInstanceState != null) {
            // "CaptionState" is the same key written in onSaveInstanceState. Captions default to
            // visible when the key is absent.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = defaultCaptionsVisible;
        }

        this.bitmapCache = BitmapCache.getInstance(this);

        //register for broadcasts indicating that the wallpaper has changed so we can tell user
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver stays registered from onCreate to onDestroy, so a wallpaper change that
        // completes while the activity is in the background still clears the pending flag.
        registerReceiver(wallpaperReceiver, filter);

        //initialize the pager
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);

        //set the page margin
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        pager.setPageMargin(px);

        //set up pager
        pager.setAdapter(pagerAdapter);
        // The starting index must be applied after setAdapter; before that the pager has no pages.
        pager.setOnPageChangeListener(this);

        // Fetch the object that might contain arguments for the photo viewer and extract the index of the photo
        // to set initially
        if (restoreIndexFromIntent) {
            Bundle bundle = getIntent().getExtras();
            int index = -1;
            if (bundle != null) {
                // -1 means the caller passed no index. The pager then stays on its first page, and
                // setCurrentItem skips the animation.
                index = bundle.getInt("index_position", -1);
            }
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        // Show the content ad for this activity
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdBanner.show(this, adLayout, AdConfig.Placement.CONTENT);
    }

    /*
     * Method that is invoked when data has been saved to the supplied bundle
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Put the caption state into the bundle
        if (savedInstanceState != null) {
            // Read back in onCreate and onRestoreInstanceState under the same key.
            savedInstanceState.putBoolean("CaptionState", captionsVisible);
        }
    }

    /*
     * Broadcast receiver that detects the app wallpaper changing
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Let user know wallpaper was set successfully
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery101838_Content.this.wallpaperPending = false;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Set the wallpaper now that permission was granted
                    setWallpaper(pager.getCurrentItem());
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The default of true matches onCreate when the key is missing.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // The group ids 1 and 3 set here select the action in onContextItemSelected; no item ids
        // are given.
        if (wallpaperEnabled)
            menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        int index = pager.getCurrentItem();
        // When the current item is -1, nothing is handled here and the event goes to the
        // superclass.
        if (index != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        checkPermissionAndSetWallpaper();
                    }
                    handled = true;
                    break;
                // Group 2 is consumed without doing anything.
                case 2:
                    handled = true;
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent i = createShareIntent(index);
                        if (i != null) {
                            startActivity(i);
                        }
                    }
                    handled = true;
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }


    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps page position to the last fragment returned for it. Weak references let the state
         * adapter drop fragments it destroys; entries are cleared but never removed.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache;

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment object = null;
            Resources res = getResources();
            if (res != null) {
                String[] filenames = res.getStringArray(R.array.Gallery101838_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery101838_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery101838_photo_captions);
                if ((filenames != null) && (titles != null) && (captions != null)) {
                    // The position is not range-checked here; the pager only asks for positions
                    // below getCount. The filenames, titles and captions arrays are indexed
                    // together, so they must stay the same length and order.
                    String filePath = "Gallery101838/gallery_663524_337735_101838/" + filenames[position];
                    object = PhotoViewerFragment.newInstance(filePath, titles[position], captions[position]
                            , captionsVisible, bitmapCache);
                }
            }
            return object;
        }

        @Override
        public int getCount() {
            String[] filenames = getResources().getStringArray(R.array.Gallery101838_photo_files);
            // The page count follows the filenames array only. Titles and captions need at least
            // as many entries.
            return filenames.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment it already holds for this position, or creates
            // one through getItem. The cache entry is then replaced so it points at that fragment.
            Object object = super.instantiateItem(container, position);
            PhotoViewerFragment fragment = (PhotoViewerFragment) object;
            if (fragment != null) {
                WeakReference<Fragment> weakRef = fragmentCache.get(position);
                if (weakRef != null) {
                    weakRef.clear();
                }
                weakRef = new WeakReference<Fragment>(fragment);
                fragmentCache.put(position, weakRef);
            }
            return object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clears the cached reference so the caption toggle no longer reaches this fragment.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> weakRef = fragmentCache.get(position);
            if (weakRef != null) {
                weakRef.clear();
            }
        }
    }
}
