/*
 * Puts an equal gap of 2dp on all four sides of each RecyclerView item. It also gives the list
 * itself the same padding, with clipToPadding turned off so items can scroll through the padded
 * edge.
 */
package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Rounds 2dp to whole pixels: at density 3.0, 2 × 3.0 + 0.5 = 6.5, which becomes 6px; at
        // density 1.5, 3.5 becomes 3px.
        spacing = (int) (2 * density + 0.5);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Give the list itself the same padding once
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
