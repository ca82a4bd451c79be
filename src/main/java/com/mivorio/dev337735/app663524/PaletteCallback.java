package com.mivorio.dev337735.app663524;

import android.support.v7.graphics.Palette;

/**
 * Receives the value that PaletteTarget delivers.
 */
public interface PaletteCallback {
    /**
     * Called when the generated palette is ready.
     */
    void onPalette(Palette palette);
}
