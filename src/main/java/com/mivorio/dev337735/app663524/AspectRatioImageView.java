/*
 * Sizes an ImageView so its box follows the drawable's aspect ratio, with XML attributes choosing
 * which dimension is derived from the other. It can also cap the available space at a fraction of
 * a chosen ancestor's size, found by id. The constructor reads the attributes once into final
 * fields, and every measure pass uses them. When no rule applies, measuring falls back to the
 * normal ImageView logic.
 */
package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean adjustHeight;
    private final boolean adjustWidth;
    private final double heightRatio;
    private final int relativeToId;
    private final double widthRatio;

    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.AspectRatioImageView, defStyleAttr, 0);
        // Attribute 0 is a bit set: bit 1 turns on adjustWidth and bit 2 turns on adjustHeight, so
        // the value 3 enables both.
        this.adjustWidth = (a.getInt(0, 0) & 1) == 1;
        this.adjustHeight = (a.getInt(0, 0) & 2) == 2;
        // -1 means no ancestor is used to cap the size.
        this.relativeToId = a.getResourceId(1, -1);
        this.widthRatio = a.getFloat(2, 1.0f);
        this.heightRatio = a.getFloat(3, 1.0f);
        // The TypedArray must be recycled once its values are copied out.
        a.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        double maxHeight;
        double maxWidth;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        double avWidth = widthSize - paddingWidth;
        double avHeight = heightSize - paddingHeight;
        View relativeToParent = null;
        // The ancestor search runs only when an id is set and at least one ratio differs from 1.0.
        // When both ratios are 1.0, no cap is applied at all.
        if (!(this.relativeToId == -1 || (this.widthRatio == 1.0d && this.heightRatio == 1.0d))) {
            ViewParent parent = getParent();
            // Walks up the parent chain and stops at the first view whose id matches. If none
            // matches, relativeToParent stays null.
            while (parent != null) {
                View parentView = (View) parent;
                if (parentView.getId() == this.relativeToId) {
                    relativeToParent = parentView;
                    break;
                }
                parent = parentView.getParent();
            }
        }
        if (relativeToParent != null) {
            ViewGroup.LayoutParams lp = relativeToParent.getLayoutParams();
            if (lp != null) {
                // An explicit positive layout width wins; otherwise the ancestor's last measured
                // width is used. Example: lp.width 400, widthRatio 0.5 and padding 20 give
                // maxWidth 180.
                if (lp.width > 0) {
                    maxWidth = (lp.width * this.widthRatio) - paddingWidth;
                } else {
                    maxWidth = (relativeToParent.getMeasuredWidth() * this.widthRatio) - paddingWidth;
                }
                if (lp.height > 0) {
                    maxHeight = (lp.height * this.heightRatio) - paddingHeight;
                } else {
                    maxHeight = (relativeToParent.getMeasuredHeight() * this.heightRatio) - paddingHeight;
                }
                // A non-positive cap is ignored, and the cap only ever lowers the available
                // height.
                if (maxHeight > 0.0d && avHeight > maxHeight) {
                    avHeight = maxHeight;
                }
                // Width keeps the smaller of the available width and the cap, and ignores a
                // non-positive cap.
                if (maxWidth <= 0.0d || avWidth <= maxWidth) {
                    maxWidth = avWidth;
                }
                avWidth = maxWidth;
            }
        }
        Drawable d = getDrawable();
        if (d != null) {
            if (this.adjustWidth && this.adjustHeight) {
                double w = d.getIntrinsicWidth();
                double h = d.getIntrinsicHeight();
                // A drawable without an intrinsic size, such as one that reports -1, cannot give a
                // ratio, so default measuring is used.
                if (w <= 0.0d || h <= 0.0d) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                // The image is scaled to fit inside both bounds. Example: space 300x200 and a
                // 100x50 drawable give ratios 3 and 4; the minimum is 3, so the box is 300x150
                // plus padding.
                double ratio = Math.min(Math.abs(avWidth / w), Math.abs(avHeight / h));
                // Adding 0.5 rounds to the nearest pixel.
                super.onMeasure(MeasureSpec.makeMeasureSpec(((int) ((w * ratio) + 0.5d)) + paddingWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(((int) ((h * ratio) + 0.5d)) + paddingHeight, MeasureSpec.EXACTLY));
            } else if (this.adjustWidth) {
                // With only adjustWidth set, the incoming width spec is kept and the height is
                // derived from the available width. Example: a 200x100 drawable with avWidth 300
                // gets a height of 150.
                double intrinsicWidth = d.getIntrinsicWidth();
                if (intrinsicWidth > 0.0d) {
                    double intrinsicHeight = d.getIntrinsicHeight();
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(((int) (((intrinsicHeight * avWidth) / intrinsicWidth) + 0.5d)) + paddingHeight, MeasureSpec.EXACTLY));
                    return;
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (this.adjustHeight) {
                // With only adjustHeight set, the height spec is kept and the width is derived
                // from the available height. Example: a 200x100 drawable with avHeight 50 gets a
                // width of 100.
                double intrinsicHeight = d.getIntrinsicHeight();
                if (intrinsicHeight > 0.0d) {
                    double intrinsicWidth = d.getIntrinsicWidth();
                    super.onMeasure(MeasureSpec.makeMeasureSpec(((int) (((intrinsicWidth * avHeight) / intrinsicHeight) + 0.5d)) + paddingWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
                    return;
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
