package com.mivorio.dev337735.app663524;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Updates the image view if the reference is still valid and correct
 */
public final class PhotoPagerTarget implements BitmapCache.LoadListener {

    /**
     * Soft reference. A view reclaimed before loading finishes is skipped.
     */
    private final SoftReference<PhotoPagerImageView> imageRef;
    private final String expectedTag;

    /**
     * Create a callback for a loaded bitmap
     *
     * @param imageView     The image view to set images on
     * @param expectedValue Image view will only update if its tag has this value (case ignored)
     */
    public PhotoPagerTarget(PhotoPagerImageView imageView, String expectedValue) {
        this.imageRef = new SoftReference<>(imageView);
        this.expectedTag = expectedValue;
    }

    @Override
    public final void onLoaded(BitmapDrawable bitmap) {
        PhotoPagerImageView imageView = this.imageRef.get();
        if (imageView != null) {

            // Only update if tag is as expected
            Object tagObject = imageView.getTag();
            // The tag check drops results meant for an earlier request on a reused view.
            if ((tagObject != null) && (tagObject instanceof String)) {
                String tagString = (String) tagObject;
                if (tagString.equalsIgnoreCase(this.expectedTag)) {
                    imageView.setImageBitmapReset(bitmap.getBitmap());
                    // Once the tag is cleared, a repeated result for the same key no longer
                    // applies.
                    imageView.setTag(null);
                }
            }
        }
    }
}
