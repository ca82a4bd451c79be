package com.mivorio.dev337735.app663524;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Java-serialized holder for the palette field, so it can be written to and read from a byte
 * stream.
 */
final class SerializablePalette implements Serializable {

    /**
     * Maps a key built from each swatch's fields back to a shared instance. It covers six Target
     * constants and the eight PaletteTargets.
     */
    private static final Map<String, Target> keyToSwatch = new HashMap<>();

    static {
        keyToSwatch.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        keyToSwatch.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        keyToSwatch.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        keyToSwatch.put(swatchKey(Target.MUTED), Target.MUTED);
        keyToSwatch.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        keyToSwatch.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
     * Palette is not Serializable: writeObject and readObject carry it.
     */
    transient Palette palette;

    public SerializablePalette(Palette newPalette) {
        this.palette = newPalette;
    }

    /**
     * Joins isExclusive and then the weights, lightness and saturation values with underscores. Two swatches with equal
     * values give the same key, and the later put replaces the earlier entry.
     */
    private static String swatchKey(Target swatch) {

        StringBuilder buffer = new StringBuilder();
        buffer.append(swatch.isExclusive());
        buffer.append("_").append(swatch.getPopulationWeight());
        buffer.append("_").append(swatch.getLightnessWeight());
        buffer.append("_").append(swatch.getMinimumLightness());
        buffer.append("_").append(swatch.getTargetLightness());
        buffer.append("_").append(swatch.getMaximumLightness());
        buffer.append("_").append(swatch.getSaturationWeight());
        buffer.append("_").append(swatch.getMinimumSaturation());
        buffer.append("_").append(swatch.getTargetSaturation());
        buffer.append("_").append(swatch.getMaximumSaturation());

        return buffer.toString();
    }

    /**
     * Writes the swatches (colour and population) and the palette's targets by their keys.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Rebuilds the palette from its swatches for the shared target instances the keys name.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int swatchCount = in.readInt();
        List<Palette.Swatch> swatches = new ArrayList<>(swatchCount);
        for (int i = 0; i < swatchCount; i++) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        int targetCount = in.readInt();
        for (int i = 0; i < targetCount; i++) {
            builder.addTarget(keyToSwatch.get(in.readUTF()));
        }
        palette = builder.generate();
    }
}
