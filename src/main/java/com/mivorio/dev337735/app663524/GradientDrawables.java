/*
 * Builds a black "fade to bottom" drawable once and then serves it from a small LRU cache under a
 * fixed integer key, so later calls get the same instance while it stays cached. The fill is a
 * vertical linear gradient over twelve evenly spaced colour stops whose alpha rises as the cube of
 * the position. The gradient shader is created by a ShaderFactory each time the drawable is
 * resized, so it always spans the drawable's current height.
 */
package com.mivorio.dev337735.app663524;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

/**
 * Code for drawing different gradient drawables
 */
public final class GradientDrawables {

    /**
     * Cache of generated drawables
     */
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    /**
     * Get the gradient 'fade to bottom' drawable
     */
    public static Drawable getGradientDrawable() {

        // Cache key for this drawable
        final int hashCode = -1526726204;

        // Try and get/set cache
        Drawable drawable = drawableCache.get(hashCode);
        // A miss happens on the first call, or after the entry has been evicted; the drawable is
        // then rebuilt and put back.
        if (drawable == null) {

            final int samples = 12;
            final int colour = 0xE5000000;

            // With at least two stops, the divisor samplePoints - 1 below can never be zero.
            final int samplePoints = Math.max(samples, 2);

            // Get individual ARGB values
            final int red = Color.red(colour);
            final int green = Color.green(colour);
            final int blue = Color.blue(colour);
            final int startAlpha = Color.alpha(colour);

            // Paint the background pane
            PaintDrawable gradientDrawable = new PaintDrawable();
            gradientDrawable.setShape(new RectShape());

            // Color stops represent alphas, increase x^3
            int colorStops[] = new int[samplePoints];
            for (int x = 0; x < samplePoints; ++x) {
                // Position runs from 0 at the top stop to 1 at the bottom stop. With 12 stops, x =
                // 6 gives 6/11 ≈ 0.545, which cubed is ≈ 0.162, so the stop alpha is (int)(0.162 ×
                // 229) = 37 out of the colour's 229.
                float alphaPercent = (float) x / (samplePoints - 1);
                float alphaStop = Math.max(0.0f, Math.min(1.0f, (float) (Math.pow(alphaPercent, 3.0))));
                int stop = (int) (alphaStop * startAlpha);
                colorStops[x] = Color.argb(stop, red, green, blue);
            }

            /**
             * Paint the gradient box
             */
            class GradientFactory extends ShapeDrawable.ShaderFactory {
                /**
                 * Start (0,0) and end (0,1) are fractions of the size, so the gradient runs
                 * straight down from the top edge to the bottom edge.
                 */
                private final float startX = 0.0f;
                private final float startY = 0.0f;
                private final float endX = 0.0f;
                private final float endY = 1.0f;
                private final int[] colorStops;

                GradientFactory(int[] aColorStops) {
                    this.colorStops = aColorStops;
                }

                @Override
                public final Shader resize(int width, int height) {
                    // A null positions array spreads the stops evenly. CLAMP repeats the end
                    // colours beyond the line.
                    LinearGradient gradient = new LinearGradient(width * startX,
                            height * startY,
                            width * endX,
                            height * endY,
                            colorStops,
                            null,
                            Shader.TileMode.CLAMP);
                    return gradient;
                }
            }

            // Set shader factory
            gradientDrawable.setShaderFactory(new GradientFactory(colorStops));

            // Add to cache
            drawable = gradientDrawable;
            drawableCache.put(hashCode, drawable);
        }
        return drawable;
    }


}
