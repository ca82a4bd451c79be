package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The viewer's pager. It keeps the image view of the page that is shown.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The shown page's image view; cleared when another page is selected.
     */
    ImageView activeView = null;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setPageShown(ImageView view, boolean shown) {
        if (shown) {
            activeView = view;
        } else if (activeView == view) {
            activeView = null;
        }
    }
}
