package com.mivorio.dev337735.app663524;

import android.support.v7.graphics.Target;

/**
 * The eight targets a photo's palette is built for, from dark to light, each muted and then
 * vivid. Their values differ from each other and from Target's own six, which
 * SerializablePalette relies on.
 */
public final class PaletteTargets {

    public static final Target first = build(0.2f, 0.3f);
    public static final Target second = build(0.2f, 0.8f);
    public static final Target third = build(0.4f, 0.3f);
    public static final Target fourth = build(0.4f, 0.8f);
    public static final Target fifth = build(0.6f, 0.3f);
    public static final Target sixth = build(0.6f, 0.8f);
    public static final Target seventh = build(0.8f, 0.3f);
    public static final Target eighth = build(0.8f, 0.8f);

    private static Target build(float lightness, float saturation) {
        return new Target.Builder().setTargetLightness(lightness).setTargetSaturation(saturation).build();
    }
}
