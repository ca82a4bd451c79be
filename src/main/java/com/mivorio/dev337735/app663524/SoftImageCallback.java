package com.mivorio.dev337735.app663524;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Updates the image view if the reference is still valid and correct
 */
public final class SoftImageCallback implements BitmapCache.LoadListener {

    /**
     * Soft reference, so a pending load does not keep the view alive.
     */
    private final SoftReference<ImageView> imageRef;
    private final String expectedTag;

    /**
     * Create a callback for a loaded bitmap
     *
     * @param imageView     The image view to set images on
     * @param expectedValue Image view will only update if its tag has this value (case ignored)
     */
    public SoftImageCallback(ImageView imageView, String expectedValue) {
        this.imageRef = new SoftReference<>(imageView);
        this.expectedTag = expectedValue;
    }

    @Override
    public final void onLoaded(BitmapDrawable bitmap) {
        ImageView imageView = this.imageRef.get();
        if (imageView != null) {

            // Only update if tag is as expected
            Object tagObject = imageView.getTag();
            // The tag names the request the view is waiting for. A reused view carrying another
            // tag ignores this result.
            if ((tagObject != null) && (tagObject instanceof String)) {
                String tagString = (String) tagObject;
                if (tagString.equalsIgnoreCase(expectedTag)) {
                    imageView.setImageDrawable(bitmap);
                    // Once the tag is cleared, later results for the same key no longer apply.
                    imageView.setTag(null);
                }
            }
        }
    }
}
