/*
 * An ImageView that tints its image through a colour filter, using a colour state list read from
 * its TintableImageView attributes. The tint is applied once after the attributes load, and again
 * on each drawable state change when the list has different colours for different states.
 */
package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the image's alpha and replaces its colour with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs, defStyle);
    }

    private void applyTint() {
        if (tintList != null) {
            // A state the list does not cover falls back to colour 0.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyleAttr, 0);

                // A resource id is resolved through AppCompatResources first. A plain colour value
                // read as a colour state list is the fallback.
                int tintListId = a.getResourceId(0, 0);
                if (tintListId != 0) {
                    this.tintList = AppCompatResources.getColorStateList(context, tintListId);
                } else {
                    this.tintList = a.getColorStateList(0);
                }
                a.recycle();

                // A missing resource is swallowed, and the view then draws without a tint.
                applyTint();
            }
        } catch (Resources.NotFoundException ignored) {
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A list that is not stateful has one colour for every state, so there is no need to
        // reapply it.
        if ((tintList != null) && (tintList.isStateful())) {
            applyTint();
        }
    }
}
