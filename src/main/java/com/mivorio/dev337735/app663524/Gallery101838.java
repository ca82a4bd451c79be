/*
 * Shows a grid of photo thumbnails bundled as assets and lets the user open a photo, set it as
 * wallpaper or share it. onCreate sizes square thumbnails from the display and attaches a
 * GalleryAdapter to the RecyclerView. Each holder opens the content screen on tap and builds a
 * long-press menu whose item ids are adapter positions. onContextItemSelected dispatches on the
 * menu group: wallpaper checks the storage write permission, resuming through
 * onRequestPermissionsResult with pendingPosition, then calls setWallpaper; share sends a content
 * URI naming the asset. A receiver registered in onCreate and removed in onDestroy shows a toast
 * on wallpaper change only while wallpaperPending is set.
 */
package com.mivorio.dev337735.app663524;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Thumbnail gallery screen; the base activity supplies setupActivity, menus and ad handling, and
 * the overrides below feed it layout, class list and ad flags.
 */
public class Gallery101838 extends MivorioActivity
{
	/**
	 * -1 means not yet looked up; onCreate asks ActivityUtils only while it is still -1.
	 */
	int activityIndex = -1;

	private int savedIndex = -1;
	protected RecyclerView recyclerView;
	GalleryAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * Read once at construction; it gates the wallpaper menu item, its handler and setWallpaper
	 * itself.
	 */
	private boolean wallpaperEnabled = WallpaperSupport.isSupported();
	private boolean shareEnabled = true;

	/**
	 * Set true just before a direct WallpaperManager write and cleared by the change broadcast or
	 * an IOException; the chooser path never sets it, so no toast appears there.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	/**
	 * Both stay 0 until onCreate computes them, and ThumbnailHolder reads thumbSize, so the
	 * adapter must be created after that computation.
	 */
	private int thumbSize = 0;
	private int columnCount = 0;

	/**
	 * 0 gives a LinearLayoutManager list, 1 a grid of columnCount columns with spacing decoration;
	 * any other value falls back to the list.
	 */
	private int layoutType = 1;

	//Permission management
	int permissionRequestCode;
	/**
	 * Position saved while the permission request is outstanding, replayed by
	 * onRequestPermissionsResult.
	 */
	private int pendingPosition;

	private final class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Any wallpaper change broadcast, from this app or not, shows the toast if a direct
			// write is pending.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
		    }
		}
	};	

	public Gallery101838()
	{
	}
	
	private Uri copyPhotoToStorage(int position, boolean asWallpaper) 
	{
		String fileExtension = ".jpg";		// Default to jpg - the majority of cases
		String fileBaseName = "image";

		String assetPath = getPhotoAssetPath(position);

		if (assetPath == "" )
			return null;

		File newPhoto = null;
		Uri newPhotoUri = null;
		
		Uri assetUri = Uri.parse(assetPath);
		if (assetUri != null) {
			// Get the original file name & extension
			String fileName = assetUri.getLastPathSegment();
			// The extension runs from the last dot, so "pics/clown.png" gives ".png".
			fileExtension = fileName.substring(fileName.lastIndexOf("."));
			
			// Wallpaper copies use the base name "wallpaper" with the asset's extension, so
			// repeats become "wallpaper.jpg", "wallpaper1.jpg" and so on.
			if (asWallpaper) {
				if (fileName != null && !"".equals(fileName)) {
					fileExtension = fileName.substring(fileName.lastIndexOf("."));
					fileBaseName = "wallpaper";
				} else {
					fileBaseName = "wallpaper";
					fileExtension = ".jpg";		// Default to jpg
				}
			} else {
				if (fileName != null && !"".equals(fileName)) {
					fileBaseName = fileName;
				} else {
					fileBaseName = "image";
					fileExtension = ".jpg";		// Default to jpg
				}
			}

			// Get the location to save files
			File saveLocation;
			// FROYO and later resolve the public Pictures directory through the API; older builds
			// assemble the same location under the external storage root.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				saveLocation = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
	    				File.separator + "Scary Clown Wallpaper");
			} else {
				saveLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
						File.separator + "Scary Clown Wallpaper");
			}

			// Ensure the storage location exists
			if (!saveLocation.exists()) {
				// mkdirs also creates any missing parent directories.
				saveLocation.mkdirs();
			}
			
			// Save the file in the storage location
		    String path = saveLocation.getAbsolutePath();
		    if (path != null) 
		    {
		    	path = buildUniqueFileUri(path, fileBaseName, fileExtension);
		    }
		    
		    if (path != null)
		    	newPhotoUri = Uri.parse(path);
		    
		    if (newPhotoUri != null)
		    {
		    	newPhoto = new File(newPhotoUri.getPath());
		    }
		    
		    // Only copy the file if we have a valid destination
		    if (newPhoto != null) {
			    // Capture the source
		    	try {
					copyAssetToFile(getResources().getAssets().openFd(assetPath), newPhoto);
					
				    // The media scan broadcast lets the system index the new file so other apps
				    // can see it.
				    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				    mediaScanIntent.setData(newPhotoUri);
				    this.sendBroadcast(mediaScanIntent);
		    	}
		    	catch (IOException e)
		    	{
		    		e.printStackTrace();
		    		newPhoto.delete();
		    	}
				
		    }
		}
		return newPhotoUri;
	}
	
	private String getPhotoAssetPath(int position)
	{
		Resources resources = getResources();
	    // Positions index the full-size photo array, so it must stay in the same order as the
	    // thumbnail index array the adapter uses.
	    String[] photoFiles = resources.getStringArray(R.array.Gallery101838_photo_files);
	    String assetPath = "";
	    // An empty array entry yields an empty path, which callers treat as nothing to copy, set
	    // or share; an out-of-range position throws.
	    if (!"".equals(photoFiles[position]))
	    {
	    	assetPath = "Gallery101838/gallery_663524_337735_101838/" + photoFiles[position];
		}
	    return assetPath;
	}
	
	private static String buildUniqueFileUri(String basePath, String baseName, String extension)
	{
		String uniqueName = baseName + extension;
		String newPath;
		File uniqueFile = new File(basePath, uniqueName);

		int counter = 0;
		// Append a counter until the name is not taken yet
	    while (uniqueFile.exists())
	    {
	    	counter++;
	    	uniqueName = baseName + counter + extension;
	    	uniqueFile = new File (basePath, uniqueName);
	    }
	    newPath = "file://" + basePath + File.separator + uniqueName; 
		
		return newPath;
	}

	private static void copyAssetToFile(AssetFileDescriptor assetFD, File destinationFile)
		throws IOException
	{
		OutputStream outputStream = null;
		InputStream inputStream = null;
		
		try {
			// Copies in 8 KB chunks; read returns -1 at end of stream, which ends the loop.
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(assetFD.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
			int readCount;
			while (-1 != (readCount = inputStream.read(buffer))) {
				outputStream.write(buffer, 0, readCount);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			// Both streams are closed whether or not the copy failed, and IOExceptions from
			// copying or closing reach the caller.
			try {
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	private void setWallpaper(int position)
	{
		if (wallpaperEnabled) {
			// GINGERBREAD and later, or when WallpaperHelper asks for a chooser, go through
			// storage and an attach-data chooser; otherwise the asset is written straight to
			// WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useChooser()) 
			{
			    if (wallpaperEnabled) {
				    String assetPath = getPhotoAssetPath(position);
					if (assetPath == "" )
						return;

					// The copy gets a "wallpaper" file name so it can be handed to other apps by
					// path.
					Uri newPhotoUri = copyPhotoToStorage(position, true);

				    File newPhotoFile = new File(newPhotoUri.getPath());
				    String contentPath = newPhotoFile.getAbsolutePath();

				    ContentResolver resolver = getContentResolver();
				    // Looks up an existing MediaStore row whose DATA column equals the copy's
				    // absolute path.
				    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
										MediaStore.Images.Media.DATA + "=? ",
										new String[] { contentPath }, null);
				    Uri contentUri = null;

				    // A found row id such as 42 becomes EXTERNAL_CONTENT_URI with "/42" appended.
				    if (cursor != null && cursor.moveToFirst()) {
				            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
				    } else {
				        if (newPhotoFile.exists()) {
				            ContentValues values = new ContentValues();
				            values.put(MediaStore.MediaColumns.DATA, contentPath);
				
				            // With no row yet, a new one is inserted for the file so a content URI
				            // exists to hand out.
				            contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				        }
				    }
				    if (cursor != null)
				        cursor.close();

			    	if (contentUri != null) {
				    	// ATTACH_DATA with an image type lets the user pick which app sets the
				    	// image; NEW_TASK is added to the chooser intent.
				    	Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				    	intent.setDataAndType(contentUri, "image/*");
				    	intent.putExtra("mimeType", "image/*");
				    	Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				    	chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	try {
				    		startActivity(chooser);
				    	} catch (ActivityNotFoundException ex) {
							// With no app able to take the image, WallpaperHelper's fallback is
							// used if present, otherwise the asset stream is written directly.
							if (WallpaperHelper.hasFallback()) {
				    			WallpaperHelper.showFallback(Gallery101838.this);
				    		} else {
					    		    try {
											if (assetPath != "" ) 
											{
												try {
													// Set before the write so the change broadcast,
													// which may arrive during setStream, finds it true.
													wallpaperPending = true;
													InputStream in = getResources().getAssets().open(assetPath);
													WallpaperManager wpm = WallpaperManager.getInstance(Gallery101838.this);
													try {
														wpm.setStream(in);
													} finally {
														in.close();
													}
												} catch(IOException e) {
													wallpaperPending = false;
													Toast.makeText(Gallery101838.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											    }
											}
										}
										catch (NullPointerException npe)
										{
											;
										}
				    		}
				    	}
			    	}
				}
			}
			else
			{
				{
					// Older path: streams the asset into WallpaperManager without copying it to
					// storage.
					String assetPath = getPhotoAssetPath(position);
					if (assetPath != "" ) 
					{
						try
						{
							wallpaperPending = true;
							InputStream in = getResources().getAssets().open(assetPath);
							WallpaperManager wpm = WallpaperManager.getInstance(Gallery101838.this);
							try {
								wpm.setStream(in);
							} finally {
								in.close();
							}
						} catch(IOException e) {
							wallpaperPending = false;
						    Toast.makeText(Gallery101838.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					    }
					}
				}
			}
		}
	}
	
    /**
     * Binds thumbnails from the photo index array; its item count defines the valid positions used
     * by the menu and the tap handler.
     */
    public final class GalleryAdapter extends RecyclerView.Adapter {

        /**
         * One grid cell; handles tap and long-press using its current adapter position.
         */
        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

    		ImageView imageView = null;

    		public ThumbnailHolder(View view) {
                super(view);

                view.setOnClickListener(this);
                // Without wallpaper or share there would be no menu items, so no context menu
                // listener is attached.
                if (wallpaperEnabled | shareEnabled) {
                	view.setOnCreateContextMenuListener(this);
                }
	            imageView = view.findViewById(R.id.thumbnail);

    			if (imageView != null) {
	    		        // Forces every thumbnail to a thumbSize square, so grid cells stay uniform
	    		        // whatever the image size.
	    		        imageView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
    			}

            }

            @Override
    		public void onClick(View v) {
                // getAdapterPosition can be NO_POSITION for an unbound holder; the value is passed
                // on as given.
                final int position = getAdapterPosition();
	    		try 
	    		{
	    			@SuppressWarnings("rawtypes")
					Class contentClass = Class.forName("com.mivorio.dev337735.app663524.Gallery101838_Content");
					Intent galleryAndContent = new Intent(Gallery101838.this, contentClass);
					galleryAndContent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The content screen receives the tapped position under "index_position";
					// CLEAR_TOP is added before ContentLauncher gets the intent.
					galleryAndContent.putExtra("index_position", position);
					ContentLauncher.launch(Gallery101838.this, galleryAndContent);
	    		} 
	    		catch (ClassNotFoundException e)
	    		{
	    		}
            }

    		@Override
    		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                final int position = getAdapterPosition();
    			menu.setHeaderTitle(R.string.photo_context_menu_title);
    			if (wallpaperEnabled) {
	                // The group id selects the action (1 wallpaper, 3 share) and the item id
	                // carries the position; onContextItemSelected decodes both.
	                menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
    			}
    			if (shareEnabled) {
	                menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
    			}
    		}
        }

    	private Context context;
    	private BitmapCache bitmapCache = null;
        int photoIndexArrayId = R.array.Gallery101838_photo_index_files;
        
    	/**
    	 * These initializers run during adapter construction, using the enclosing activity's
    	 * resources.
    	 */
    	Resources resources = getResources();
    	String [] photoIndexFiles = resources.getStringArray(photoIndexArrayId);

    	public GalleryAdapter(Context context) {
    		this.context = context;
    		inflater = LayoutInflater.from(context);
    		bitmapCache = BitmapCache.getInstance(context);
    	}

        @Override
		public RecyclerView.ViewHolder 
				onCreateViewHolder(ViewGroup viewGroup, int viewType) 
		{
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);
            return new ThumbnailHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
			if (holder != null && holder.imageView != null) {
					// Thumbnail asset paths share the same folder as the full-size photos but come
					// from the separate index array.
					String pathName = "Gallery101838/gallery_663524_337735_101838/" + photoIndexFiles[position];
					SoftImageCallback callback = new SoftImageCallback(holder.imageView, pathName);
					// The tag records the requested path while the image is pending and is cleared
					// once a drawable arrives synchronously from the cache.
					holder.imageView.setTag(pathName);
					// A null result means the image is not ready; the callback is given the view
					// and path to use later.
					BitmapDrawable softImage = bitmapCache.getDrawable(pathName, callback);
					if (softImage != null) {
						holder.imageView.setImageDrawable(softImage);
						holder.imageView.setTag(null);
					}
			}
		}

		private final LayoutInflater inflater;

        @Override
        public int getItemCount() {
            return this.photoIndexFiles.length;
        }
	}
		
	@Override
	protected final boolean isHomeActivity()
	{
		return false;
	}
	
	@Override
	public final String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	// --
	
	private static AdManager	adManager = new AdManager();

	@Override
	protected final boolean isAdEnabled() 
	{
		return adManager.isEnabledFor(this, "none");
	}

	@Override
	protected final void 
	setContentLayout() 
	{
		setContentView(R.layout.photo_index_main);
	}

	// --
	
	@Override
	public boolean 
	onContextItemSelected(MenuItem item) 
	{
		// The item id is the adapter position stored when the menu was built.
		int position = item.getItemId();
		boolean handled = true;
		// getAdapterPosition() returns NO_POSITION when the holder is not bound, so such
		// items go to the superclass.
		if (position != RecyclerView.NO_POSITION) {
			switch (item.getGroupId()) {
				default: handled = super.onContextItemSelected(item); break;
				
				case 1: 	// Wallpaper
					if (wallpaperEnabled) {
						// Request code 2 is what onRequestPermissionsResult matches to resume the
						// wallpaper action.
						permissionRequestCode = 2;
						pendingPosition = position;

						int permissionCheck = 
								ContextCompat.checkSelfPermission(this,
										Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
							// When a rationale is due, the request is made only if the user
							// accepts the dialog; cancel drops the action.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							    // Show an explanation to the user asynchronously -- don't block
							    // this thread waiting for the user's response! After the user
							    // sees the explanation, try again to request the permission.
								String alertMessage = 
										this.getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					                  public void onClick(DialogInterface dialog, int which) {
					                      switch (which) {
					                          case DialogInterface.BUTTON_POSITIVE:
												  ActivityCompat.requestPermissions(Gallery101838.this,
														new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
														permissionRequestCode);
					                              break;
					
					                          case DialogInterface.BUTTON_NEGATIVE:
					                              break;
					                      }
					                  }		  
					              };
					
					              	
									new AlertDialog.Builder(this)
									.setMessage(alertMessage)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener)
									.create()
									.show();
								
							} else {
								ActivityCompat.requestPermissions(this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
							}
						} else {
					        // Permission already held, so the wallpaper is set immediately.
					        setWallpaper(position);
						}
					}
					break;

				case 2:
					break;
					
				case 3:	// Send
					if (shareEnabled) {
						Intent sendIntent = null;

						if (shareEnabled) {
							sendIntent = new Intent(Intent.ACTION_SEND);
							// The shared stream is a provider URI built from the asset path rather
							// than a copied file.
							sendIntent.setType("image/jpeg");
							String assetPath = getPhotoAssetPath(position);
							if (assetPath != "" ) {
								sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev337735.app663524.provider.FileAssetProvider/" + assetPath));
								// Wrapping in a chooser always shows the app picker; an empty
								// asset path sends nothing.
								sendIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
							}
							else
								sendIntent = null;
						}

						if (sendIntent != null) {
							startActivity(sendIntent);
						}
					}
					break;
			}
		}
		else
			handled = super.onContextItemSelected(item);

		return handled;
	}
	
	@Override
	public void onRequestPermissionsResult(int permissionRequestCode,
										   String permissions[], int[] grantResults) {
		switch (permissionRequestCode) {
			// Only code 2, the wallpaper request, is handled here; a grant replays setWallpaper
			// with the saved position and any other result does nothing.
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// permission was granted
					setWallpaper(pendingPosition);
				}
				return;
			}
			default:

				// Other request codes belong to the base activity.
				super.onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
		}
	}

	// --

	@Override
	public void 
	onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Registered here and unregistered in onDestroy so the receiver lives exactly as long as
		// the activity.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);		
		registerReceiver(wallpaperReceiver, filter);

		if (activityIndex == -1)
			activityIndex = ActivityUtils.getActivityIndex(this);

		// setupActivity runs before findViewById, so it must set up the layout that holds the
		// recycler view.
		setupActivity();

		recyclerView = findViewById(R.id.recycler);

    	if (recyclerView != null) {
		    Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		    
		    // Thumbnails start at a third of the shorter side, then the column count is rounded up
		    // and the width split evenly: width 1000, height 1920 gives 333, 3.003 columns rounded
		    // to 4, and thumbSize 250; 1080x1920 gives exactly 3 columns of 360.
		    thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
		    
		    columnCount = display.getWidth() / thumbSize;
		    if ((double)display.getWidth() / thumbSize > columnCount)
		    	columnCount++;
		    thumbSize = display.getWidth() / columnCount;

 		    // Set the recycler adapter and layout manager
            recyclerView.setHasFixedSize(true);

            switch(layoutType) {
            	case 0: layoutManager = new LinearLayoutManager(this);
            	break;
            	// The grid uses the column count just computed, so it matches the thumbnail width.
            	case 1: layoutManager = new GridLayoutManager(this, columnCount);
            	break;
            	default: layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new GalleryAdapter(this);
            
            if (layoutType == 1) {
            	// Spacing is added only to the grid layout, never to the list.
            	recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }
            
            recyclerView.setAdapter(adapter);
    	}

		// Add the ad banner
		AdBanner.showBanner(this, findViewById(R.id.contentAdLayout));

	}

	@Override
	public boolean 
	onCreateOptionsMenu(Menu menu) 
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void 
	onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean 
	onOptionsItemSelected(MenuItem item) 
	{
		return super.onOptionsItemSelected(item);
	}

	// --
	
	@Override
	protected void 
	onPause() 
	{
		super.onPause();
	}

	@Override
	protected void 
	onResume() 
	{
		super.onResume();
	}

	@Override
	protected void 
	onStart() 
	{
		super.onStart();
	}

	@Override
	protected void 
	onStop() 
	{
		super.onStop();
	}

	@Override
	public void 
	onDestroy()
	{
		super.onDestroy();

		// Pairs with the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}
}
