/*
 * A ContentProvider registered through ShadowContentResolver under the MediaStore authority,
 * serving rows keyed by file path. Insert gives each path an id from the current map size, and
 * query looks the path up from the first selection argument. It returns a one-column _ID cursor
 * with zero or one row. Every other operation does nothing and reports no change.
 */
package com.mivorio.dev337735.app663524;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test stand-in for a device's media provider as it serves an app that targets SDK 28: rows are
 * found and inserted by their file path (_data). Robolectric's own fake refuses _data inserts.
 */
final class DeviceMediaStore extends ContentProvider {

    /**
     * Insertion-ordered path-to-id map. GalleryTest reads it to build the URI it expects.
     */
    final Map<String, Long> ids = new LinkedHashMap<>();

    static DeviceMediaStore install() {
        DeviceMediaStore store = new DeviceMediaStore();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return store;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        // Takes the first selection argument as the path, so a query without selection arguments
        // fails here.
        Long id = ids.get(selectionArgs[0]);
        if (id != null) {
            cursor.addRow(new Object[]{id});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Ids count from 1 in insertion order: the first path gets 1 and the second gets 2.
        // Inserting a known path again gives it size+1 without growing the map.
        long id = ids.size() + 1;
        ids.put(values.getAsString(MediaStore.MediaColumns.DATA), id);
        // For example, an insert into EXTERNAL_CONTENT_URI returns EXTERNAL_CONTENT_URI/1.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
