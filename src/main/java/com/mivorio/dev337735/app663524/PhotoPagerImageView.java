package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of a viewer page.
 */
public class PhotoPagerImageView extends ImageView {

    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the new bitmap whole, fitted to the view.
     */
    public final void setImageBitmapReset(Bitmap bitmap) {
        setScaleType(ScaleType.FIT_CENTER);
        setImageBitmap(bitmap);
    }
}
