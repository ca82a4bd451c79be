/*
 * A LinearLayout panel that setExpanded opens and closes, with an optional slide animation.
 * Opening pins it full-width to the bottom of a RelativeLayout parent, makes it visible, and can
 * slide it up by its own height. Closing slides it down with a fade and sets GONE through
 * hideListener at the end, or sets GONE at once. The `open` flag holds the last requested state,
 * and calls that repeat it do nothing.
 */
package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A panel that slides up from the bottom
 */
public class SlidingPanel extends LinearLayout {

    /**
     * Slide duration in milliseconds. It defaults to 300 and is overridden by the first
     * SlidingPanel styled attribute.
     */
    private int duration = 300;
    /**
     * It starts false, so a first setExpanded(false) returns at the guard and leaves the
     * visibility set by the layout.
     */
    private boolean open = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load styled attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        duration = a.getInt(0, 300);
        a.recycle();

        // Loaded once and reused by every animated close.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    static class SavedState extends BaseSavedState {
        int state;

        private SavedState(Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes: the superclass state first, then the
            // int.
            state = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Listener to hide the panel when the "hide animation" has been completed
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Visibility changes only when the slide-down ends, so the panel stays drawn while it
            // moves out.
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // nothing
        }
    };

    public final void setExpanded(boolean open, boolean animate) {
        if (open != this.open) {
            // Should only animate if the panel is currently visible
            Rect rect = new Rect();
            // getLocalVisibleRect returns false when no part of the view is on screen. Closing
            // then skips the animation and hides the panel at once.
            boolean isVisible = getLocalVisibleRect(rect);

            // Record the new state
            Animation animation = null;
            AnimationSet animationSet = new AnimationSet(true);
            // Set before any animation starts, so a repeat call made while the animation runs
            // returns at the guard.
            this.open = open;

            if (this.open) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(lp);
                setVisibility(View.VISIBLE);
                if (animate) {
                    // Starts one panel height below its resting place. For a height of 200px it
                    // moves from +200 to 0; before the first layout the height is 0, and nothing
                    // moves.
                    animation = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else {
                if (animate && isVisible) {
                    animation = new TranslateAnimation(0, 0, 0, getHeight());
                    animation.setAnimationListener(hideListener);
                    // The fade is added only when closing, and it runs alongside the slide-down.
                    animationSet.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }

            // The animation is non-null only for an animated open or an animated close of a
            // visible panel. setDuration on the set applies one duration to every child, including
            // the fade.
            if (animate && (animation != null)) {
                animationSet.addAnimation(animation);
                animationSet.setDuration(duration);
                animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animationSet);
            }
        }
    }
}
