package com.mivorio.dev337735.app663524;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utility for decoding all images
 */
public final class BitmapDecoder {

    /**
     * Optional limits. Zero or negative means the 1024 default is used.
     */
    static int maxWidth;
    static int maxHeight;

    /**
     * Compute the size to reduce a bitmap so it will fit on the screen
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Get the raw bitmap dimensions
        final int height = options.outHeight;
        final int width = options.outWidth;

        // Calculate maximums to use
        final int maxW = (BitmapDecoder.maxWidth > 0) ? BitmapDecoder.maxWidth : 1024;
        final int maxH = (BitmapDecoder.maxHeight > 0) ? BitmapDecoder.maxHeight : 1024;
        // A limit can only lower the requested size below 1024, never raise it.
        if (1024 > maxW) reqWidth = maxW;
        if (1024 > maxH) reqHeight = maxH;

        // Try a scaled down bitmap
        int inSampleSize = 1;
        // Doubles until both sides fit. For example, 3000x2000 against 1024x1024 gives 4, decoding
        // at 750x500.
        while ((height / inSampleSize > reqHeight) || (width / inSampleSize > reqWidth)) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Perform a down scaling decode of an input stream
     */
    public static Bitmap decodeSampled(InputStream is) {

        // First decode just the bounds
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeStream(is, null, options);

        // Calculate inSampleSize based on maximum possible display size
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;

        // Now decode the conforming image
        try {
            // The second pass has to read the stream from its start again.
            is.reset();
        } catch (IOException e) {
            // Ignore and decode anyway
        }
        return BitmapFactory.decodeStream(is, null, options);
    }
}
