package com.mivorio.dev337735.app663524;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b.g;
import com.bumptech.glide.h.h;

/**
 * Hands the loaded resource to a callback instead of displaying it.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {

    private final int width;
    private final int height;
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback2) {
        this.callback = callback2;
        // Integer.MIN_VALUE is what the error message calls Target#SIZE_ORIGINAL, a request for
        // the source's own size.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public final void a(g cb) {
        // The sizes are passed on only when h.a accepts them. Otherwise this throws with both
        // values in the message.
        if (h.a(this.width, this.height)) {
            cb.a(this.width, this.height);
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or "
                    + "Target#SIZE_ORIGINAL, but given"
                    + " width: " + this.width + " and height: " + this.height
                    + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    /**
     * Always called with the palette as the first argument.
     */
    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c animation) {
        // Any resource of another type fails with ClassCastException here. A null callback drops
        // the result.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (callback != null)
            callback.onPalette(palette);
    }

}
