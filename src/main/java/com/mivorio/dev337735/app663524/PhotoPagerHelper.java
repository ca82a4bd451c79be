package com.mivorio.dev337735.app663524;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Tells the pager when the managed image view is shown or reset
 */
public final class PhotoPagerHelper {

    PhotoViewPager pager = null;
    /**
     * Weak reference, so a discarded page's view is not kept alive. Once it is collected, showPage
     * and hidePage do nothing.
     */
    private WeakReference<ImageView> imageView = null;

    public PhotoPagerHelper(PhotoViewPager pager) {
        this.pager = pager;
        // Starts with an empty reference rather than null. getImageView handles both cases.
        this.setImageView(null);
    }

    /**
     * Get the current image view being managed
     */
    private ImageView getImageView() {
        return (this.imageView != null) ? this.imageView.get() : null;
    }

    /**
     * Show this page
     */
    public final void showPage() {
        ImageView view = getImageView();
        if ((view != null) && (this.pager != null))
            this.pager.setPageShown(view, true);
    }

    /**
     * Set a new image view to manage
     */
    public final void setImageView(ImageView view) {
        // Passing null clears the managed view.
        this.imageView = new WeakReference<>(view);
    }

    /**
     * Reset this page
     */
    public final void hidePage() {
        ImageView view = getImageView();
        if ((view != null) && (this.pager != null))
            this.pager.setPageShown(view, false);
    }
}
