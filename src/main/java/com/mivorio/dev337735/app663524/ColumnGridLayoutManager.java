/*
 * Grid layout manager that, while attached, may replace the requested column count with one that
 * better fits the RecyclerView's actual width. The requested count is kept in spanCount as the
 * base, and the attached view is held weakly between attach and detach. If the view has no width
 * yet, a one-shot global layout listener recomputes the count after layout.
 */
package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Base column count; only setSpanCount writes it.
     */
    protected int spanCount;
    /**
     * Weak, so the manager does not keep a view alive. It is reset to an empty reference on
     * detach.
     */
    protected WeakReference<RecyclerView> recyclerViewRef;

    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @SuppressWarnings("deprecation")
        public final void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // Calls the superclass setter directly so the adaptive result does not overwrite the
            // stored base.
            ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(spanCount));
        }
    }

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.recyclerViewRef = new WeakReference<>(null);
    }

    protected final int computeSpanCount(int defaultSpanCount) {
        RecyclerView recyclerView = this.recyclerViewRef.get();
        if (recyclerView != null) {
            // A zero width means the view is not laid out yet. A recompute is scheduled, and the
            // default count is returned for now.
            if (recyclerView.getWidth() == 0) {
                // Not laid out yet; recompute once the width is known.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (ScreenUtils.isAdaptiveGrid(context)) {
                    int recyclerViewWidth = recyclerView.getWidth();
                    // Example: reference width 1080 and default 3 give a desired width of 360. At
                    // width 1440, 3 columns give a diff of 120 and 4 give 0, then 5 give 72, which
                    // is larger than the previous diff, so the loop breaks and returns 4.
                    int desiredColumnWidth = ScreenUtils.getReferenceWidth(context) / defaultSpanCount;
                    int spanCount = defaultSpanCount;
                    int previousDiff = Integer.MAX_VALUE;
                    int lastDiff = Integer.MAX_VALUE;
                    // Pick the column count whose width is closest to the desired column width.
                    for (int i = 0; i < 9; i++) {
                        // Tries at most nine counts, from the default up to default+8, and stops
                        // early once the diff starts growing.
                        int columnCount = defaultSpanCount + i;
                        int diff = Math.abs((recyclerViewWidth / columnCount) - desiredColumnWidth);
                        if (diff < lastDiff) {
                            spanCount = columnCount;
                            lastDiff = diff;
                        } else if (diff > previousDiff) {
                            break;
                        }
                        previousDiff = diff;
                    }
                    return spanCount;
                }
            }
        }
        return defaultSpanCount;
    }

    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerViewRef = new WeakReference<>(view);
        // Recomputes from the stored base each time the manager is attached.
        super.setSpanCount(computeSpanCount(this.spanCount));
    }

    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerViewRef = new WeakReference<>(null);
    }

    /**
     * The stored count is the base for computeSpanCount. Adaptive results go to the superclass
     * alone, so they never become the base.
     */
    public void setSpanCount(int count) {
        super.setSpanCount(count);
        this.spanCount = count;
    }
}
