package com.mivorio.dev337735.app663524;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Keep track of a bitmap and it's rotation
 */
public final class RotatedBitmap {

    /**
     * The source bitmap
     */
    Bitmap bitmap;

    /**
     * The current rotation of the bitmap
     */
    int rotation;

    /**
     * The bitmap width
     */
    int width = 0;

    /**
     * The bitmap height
     */
    int height = 0;

    /**
     * Calculated rotated bitmap width
     */
    int rotatedWidth;

    /**
     * Calculated rotated bitmap height
     */
    int rotatedHeight;

    /**
     * Create a new 'managed' bitmap
     *
     * @param initialBitmap   The new bitmap to manage
     * @param initialRotation The initial bitmap rotation
     */
    public RotatedBitmap(Bitmap initialBitmap, int initialRotation) {
        // Java % keeps the sign, so 450 becomes 90 and -90 stays -90.
        this.rotation = initialRotation % 360;
        this.setBitmap(initialBitmap);
    }

    public final int getRotation() {
        return rotation % 360;
    }

    public final void setBitmap(Bitmap newBitmap) {
        this.bitmap = newBitmap;
        // A null bitmap leaves width, height and the rotated bounds at their previous values.
        if (this.bitmap != null) {
            this.width = newBitmap.getWidth();
            this.height = newBitmap.getHeight();
            updateRotatedBounds();
        }
    }

    /**
     * Update the rotated boundaries of this object
     */
    final void updateRotatedBounds() {
        // Rotates about the centre and maps the whole rectangle, so the rotated size is the
        // axis-aligned bounds. For example, 400x300 at 90 gives 300x400.
        Matrix rotator = new Matrix();
        rotator.preTranslate(-this.width / 2, -this.height / 2);
        rotator.postRotate(this.rotation);
        rotator.postTranslate(this.width / 2, this.width / 2);

        RectF rotatedBounds = new RectF(0, 0, this.width, this.height);
        rotator.mapRect(rotatedBounds);

        // Now update the rotated bounds
        this.rotatedWidth = (int) rotatedBounds.width();
        this.rotatedHeight = (int) rotatedBounds.height();
    }
}
