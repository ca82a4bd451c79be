/*
 * Content provider that serves files bundled in the app's assets, addressed by the URI path with
 * its leading slash removed. The open methods return the asset's file descriptor, and query
 * returns a single-row cursor with name, optional size, type and data columns. Every URI is
 * reported as JPEG, and the write methods change nothing.
 */
package com.mivorio.dev337735.app663524;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    private static String buildErrorMessage(Uri uri) {
        return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }

    public boolean onCreate() {
        // Set once here and used by every read method.
        this.assetManager = getContext().getAssets();
        return true;
    }

    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Drops the leading slash: "/img/a.jpg" becomes the asset path "img/a.jpg".
        String uriPath = uri.getPath().substring(1);
        if (uriPath == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            // openFd needs an uncompressed asset. Any IOException is turned into
            // FileNotFoundException with a localized message.
            return this.assetManager.openFd(uriPath);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    /**
     * Ignores the MIME filter and options and opens the asset the same way openAssetFile does.
     */
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String uriPath = uri.getPath().substring(1);
        if (uriPath == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return this.assetManager.openFd(uriPath);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return "image/jpeg";
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Size stays 0 when the asset cannot be opened, because errors here are swallowed.
        long fileSize = 0;
        String uriPath = uri.getPath().substring(1);
        if (uriPath == null) {
            fileSize = 0;
        } else {
            try {
                AssetFileDescriptor assetFile = this.assetManager.openFd(uriPath);
                if (assetFile != null) {
                    fileSize = assetFile.getLength();
                    assetFile.close();
                }
            } catch (IOException e) {
            }
        }
        // The size column is only reported when the length is known.
        MatrixCursor cursor = new MatrixCursor(fileSize != 0 ? new String[]{"_display_name", "_size", "mime_type", "_data"} : new String[]{"_display_name", "mime_type", "_data"});
        // Row values must line up with the column set chosen above. _data holds only the last path
        // segment.
        if (fileSize == 0) {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }
}
