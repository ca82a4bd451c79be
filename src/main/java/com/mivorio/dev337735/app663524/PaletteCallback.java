package com.mivorio.dev337735.app663524;

/**
 * Receives the value that PaletteTarget delivers.
 */
public interface PaletteCallback {
    /**
     * Called when the generated palette is ready.
     */
    void onPalette(android.support.v7.graphics.Palette palette);
}
