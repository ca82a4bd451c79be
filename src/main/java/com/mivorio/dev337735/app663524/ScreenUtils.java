package com.mivorio.dev337735.app663524;

import android.content.Context;

/**
 * Grid settings from resources.
 */
final class ScreenUtils {

    static boolean isAdaptiveGrid(Context context) {
        return context.getResources().getBoolean(R.bool.adaptive_grid);
    }

    /**
     * The width in pixels that the default column count fills.
     */
    static int getReferenceWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.grid_reference_width);
    }
}
