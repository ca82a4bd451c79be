package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Memory cache of the photos decoded from assets. A photo that is not cached yet is decoded in
 * the background and handed to its listener on the main thread.
 */
public final class BitmapCache {

    public interface LoadListener {
        void onLoaded(BitmapDrawable bitmap);
    }

    private static BitmapCache instance = null;

    private final Resources resources;
    /**
     * Sized in kilobytes, an eighth of the memory the VM may use.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount() / 1024;
                }
            };

    private BitmapCache(Context context) {
        this.resources = context.getResources();
    }

    public static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting to decode the asset for the listener.
     */
    public BitmapDrawable getDrawable(final String assetPath, final LoadListener listener) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream is = resources.getAssets().open(assetPath)) {
                    bitmap = BitmapDecoder.decodeSampled(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                cache.put(assetPath, drawable);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }
}
