/*
 * A Glide target whose result is a Palette, not an image; the palette is handed to a
 * PaletteCallback. Its size is fixed at construction, and getSize reports it to Glide before the
 * load runs.
 */
package com.mivorio.dev337735.app663524;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {

    private final int width;
    private final int height;
    /**
     * Package-visible and not final, so it can be replaced or cleared. A null callback makes a
     * finished load a no-op.
     */
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;
        // Integer.MIN_VALUE is the value Glide uses for Target.SIZE_ORIGINAL, so both dimensions
        // request the source's own size.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The sizes are passed on only when Util.isValidDimensions accepts them. Otherwise this
        // throws with both values in the message.
        if (Util.isValidDimensions(this.width, this.height)) {
            cb.onSizeReady(this.width, this.height);
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or "
                    + "Target#SIZE_ORIGINAL, but given"
                    + " width: " + this.width + " and height: " + this.height
                    + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    /**
     * Always called with the palette as the first argument.
     */
    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        // The resource is cast without a check, so the load must produce a Palette, or this throws
        // ClassCastException.
        Palette palette = (Palette) resource;
        if (callback != null)
            callback.onPalette(palette);
    }

}
