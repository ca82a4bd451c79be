package com.mivorio.dev337735.app663524;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Java-serialized holder for the palette field, so it can be written to and read from a byte
 * stream.
 */
final class SerializablePalette implements Serializable {

    /**
     * Maps a key built from each swatch's fields back to a shared instance. It covers six c
     * constants and the eight PaletteTargets.
     */
    private static final Map<String, android.support.v7.d.c> keyToSwatch = new HashMap<>();

    static {
        keyToSwatch.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        keyToSwatch.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        keyToSwatch.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        keyToSwatch.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        keyToSwatch.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        keyToSwatch.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        keyToSwatch.put(swatchKey(PaletteTargets.first), PaletteTargets.first);
        keyToSwatch.put(swatchKey(PaletteTargets.second), PaletteTargets.second);
        keyToSwatch.put(swatchKey(PaletteTargets.third), PaletteTargets.third);
        keyToSwatch.put(swatchKey(PaletteTargets.fourth), PaletteTargets.fourth);
        keyToSwatch.put(swatchKey(PaletteTargets.fifth), PaletteTargets.fifth);
        keyToSwatch.put(swatchKey(PaletteTargets.sixth), PaletteTargets.sixth);
        keyToSwatch.put(swatchKey(PaletteTargets.seventh), PaletteTargets.seventh);
        keyToSwatch.put(swatchKey(PaletteTargets.eighth), PaletteTargets.eighth);
    }

    /**
     * Package-private so SerializedPaletteDecoder can read it straight after deserialization.
     */
    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b newPalette) {
        this.palette = newPalette;
    }

    /**
     * Joins j and then fixed entries of i, h and g with underscores. Two swatches with equal
     * values give the same key, and the later put replaces the earlier entry.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {

        StringBuilder buffer = new StringBuilder();
        buffer.append(swatch.j);
        buffer.append("_").append(swatch.i[2]);
        buffer.append("_").append(swatch.i[1]);
        buffer.append("_").append(swatch.h[0]);
        buffer.append("_").append(swatch.h[1]);
        buffer.append("_").append(swatch.h[2]);
        buffer.append("_").append(swatch.i[0]);
        buffer.append("_").append(swatch.g[0]);
        buffer.append("_").append(swatch.g[1]);
        buffer.append("_").append(swatch.g[2]);

        return buffer.toString();
    }
}
