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
     * Maps a key built from each target's fields back to a shared instance. It covers six Target
     * constants and the eight PaletteTargets.
     */
    private static final Map<String, Target> keyToTarget = new HashMap<>();

    static {
        keyToTarget.put(targetKey(Target.VIBRANT), Target.VIBRANT);
        keyToTarget.put(targetKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        keyToTarget.put(targetKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        keyToTarget.put(targetKey(Target.MUTED), Target.MUTED);
        keyToTarget.put(targetKey(Target.DARK_MUTED), Target.DARK_MUTED);
        keyToTarget.put(targetKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        keyToTarget.put(targetKey(PaletteTargets.first), PaletteTargets.first);
        keyToTarget.put(targetKey(PaletteTargets.second), PaletteTargets.second);
        keyToTarget.put(targetKey(PaletteTargets.third), PaletteTargets.third);
        keyToTarget.put(targetKey(PaletteTargets.fourth), PaletteTargets.fourth);
        keyToTarget.put(targetKey(PaletteTargets.fifth), PaletteTargets.fifth);
        keyToTarget.put(targetKey(PaletteTargets.sixth), PaletteTargets.sixth);
        keyToTarget.put(targetKey(PaletteTargets.seventh), PaletteTargets.seventh);
        keyToTarget.put(targetKey(PaletteTargets.eighth), PaletteTargets.eighth);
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
     * Joins isExclusive and then the weights, lightness and saturation values with underscores. Two targets with equal
     * values give the same key, and the later put replaces the earlier entry.
     */
    private static String targetKey(Target target) {

        StringBuilder buffer = new StringBuilder();
        buffer.append(target.isExclusive());
        buffer.append("_").append(target.getPopulationWeight());
        buffer.append("_").append(target.getLightnessWeight());
        buffer.append("_").append(target.getMinimumLightness());
        buffer.append("_").append(target.getTargetLightness());
        buffer.append("_").append(target.getMaximumLightness());
        buffer.append("_").append(target.getSaturationWeight());
        buffer.append("_").append(target.getMinimumSaturation());
        buffer.append("_").append(target.getTargetSaturation());
        buffer.append("_").append(target.getMaximumSaturation());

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
            out.writeUTF(targetKey(target));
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
            builder.addTarget(keyToTarget.get(in.readUTF()));
        }
        palette = builder.generate();
    }
}
