/*
 * Checks palette decoding and caching end to end. PNG bytes or a serialized palette both go into
 * PaletteBitmapDecoder, and palettes are written back out through PaletteStreamEncoder. JUnit
 * creates a fresh instance for each test, so the recording bitmap decoder and its list start empty
 * every time. That lets a test look at the first bitmap it decoded and check whether the palette
 * path recycled it. Other tests cover error reporting for bad cached bytes and a failing output
 * stream, PaletteTarget's size and callback, and the decode format the Glide singleton was
 * configured with.
 */
package com.mivorio.dev337735.app663524;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {

    /**
     * assertArrayEquals compares order as well as contents, so the decoded palette must carry
     * these eight targets in exactly this order.
     */
    private static final Target[] TARGETS = {PaletteTargets.first, PaletteTargets.second, PaletteTargets.third,
            PaletteTargets.fourth, PaletteTargets.fifth, PaletteTargets.sixth, PaletteTargets.seventh, PaletteTargets.eighth};

    /**
     * Filled by bitmapDecoder as it decodes, so index 0 is the first bitmap decoded in the current
     * test.
     */
    private final List<Resource<Bitmap>> decodedBitmaps = new ArrayList<>();

    /** Glide's stream decoder, keeping each bitmap resource it hands out. */
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder = new ResourceDecoder<InputStream, Bitmap>() {
        // Glide's BitmapPoolAdapter is a pool that keeps nothing, so each decode allocates its own
        // bitmap and its recycled flag reflects only what the palette decoder did.
        private final StreamBitmapDecoder decoder = new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.PREFER_ARGB_8888);

        @Override
        public Resource<Bitmap> decode(InputStream source, int width, int height) throws IOException {
            Resource<Bitmap> resource = decoder.decode(source, width, height);
            // The resource is stored before it is returned, so a test can still inspect the bitmap
            // after the palette decoder has finished with it.
            decodedBitmaps.add(resource);
            return resource;
        }

        @Override
        public String getId() {
            // The wrapped decoder's id is passed through unchanged.
            return decoder.getId();
        }
    };

    /**
     * A serialized-palette decoder and the recording bitmap decoder together serve both input
     * forms through one decode call.
     */
    private final PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(new SerializedPaletteDecoder(), bitmapDecoder);

    /**
     * Pixel i takes colours[i % n], and each row is 20n wide, so every row repeats the sequence.
     * Three colours give a 60×20 image of one-pixel vertical stripes, each colour covering 400 of
     * the 1200 pixels.
     */
    private static byte[] png(int... colours) {
        int[] pixels = new int[20 * 20 * colours.length];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = colours[i % colours.length];
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 20 * colours.length, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The cast assumes the resource holds a Palette; the 100×100 request size is handed through to
     * the decoders.
     */
    private Palette decode(byte[] bytes) throws IOException {
        return (Palette) decoder.decode(new ByteArrayInputStream(bytes), 100, 100).get();
    }

    /**
     * assertTrue fails the calling test if the encoder reports a failed write, so callers only
     * ever receive bytes from a successful write.
     */
    private static byte[] encode(Palette palette) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteStreamEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        return out.toByteArray();
    }

    /**
     * Swatches match on rgb and population only. A null expected swatch requires a null actual
     * one.
     */
    private static void assertSameSwatch(Palette.Swatch expected, Palette.Swatch actual) {
        if (expected == null) {
            assertEquals(null, actual);
        } else {
            assertEquals(expected.getRgb(), actual.getRgb());
            assertEquals(expected.getPopulation(), actual.getPopulation());
        }
    }

    @Test
    public void imageBuildsAPaletteForTheEightTargetsAndRecyclesTheBitmap() throws Exception {
        // Three equally common colours are expected to give three swatches.
        Palette palette = decode(png(Color.RED, Color.rgb(40, 60, 160), Color.rgb(240, 200, 120)));
        assertEquals(3, palette.getSwatches().size());
        assertArrayEquals(TARGETS, palette.getTargets().toArray());
        // The bitmap used to build the palette is expected to be recycled once the palette exists.
        assertTrue(decodedBitmaps.get(0).get().isRecycled());
    }

    @Test
    public void imageWithoutSwatchesFallsBackToNoFilters() throws Exception {
        // Palette's default filter drops colours near black. The single black swatch therefore
        // shows that the palette was built again without filters.
        Palette palette = decode(png(Color.BLACK));
        assertEquals(1, palette.getSwatches().size());
        assertEquals(Color.BLACK, palette.getSwatches().get(0).getRgb());
        assertTrue(decodedBitmaps.get(0).get().isRecycled());
    }

    @Test
    public void cachedFormReadsBackTheSamePalette() throws Exception {
        Palette palette = decode(png(Color.RED, Color.rgb(40, 60, 160), Color.rgb(240, 200, 120), Color.rgb(90, 120, 90)));
        byte[] bytes = encode(palette);
        // The serialized form begins with a zero byte; image data decoded through the same entry
        // point does not.
        assertEquals(0, bytes[0]);
        Palette read = decode(bytes);
        assertEquals(palette.getSwatches().size(), read.getSwatches().size());
        for (int i = 0; i < palette.getSwatches().size(); i++) {
            assertSameSwatch(palette.getSwatches().get(i), read.getSwatches().get(i));
        }
        for (Target target : TARGETS) {
            assertSameSwatch(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }

        // A 2×2 bitmap run through the library's own builder, so the palette carries the standard
        // targets rather than the eight custom ones.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.BLUE, Color.rgb(200, 230, 200)}, 2, 2, Bitmap.Config.ARGB_8888);
        Palette standard = Palette.from(bitmap).generate();
        Palette standardRead = decode(encode(standard));
        assertSameSwatch(standard.getVibrantSwatch(), standardRead.getVibrantSwatch());
        assertSameSwatch(standard.getLightMutedSwatch(), standardRead.getLightMutedSwatch());
        // Index 1 must be the library's own VIBRANT instance, not an equal copy. The standard
        // targets are restored by identity.
        assertSame(Target.VIBRANT, standardRead.getTargets().get(1));
    }

    @Test
    public void cachedFormErrors() throws Exception {
        // A marked stream whose reset does not rewind: the byte after the zero is read as the magic.
        InputStream noRewind = new ByteArrayInputStream(new byte[]{0, 1, 2}) {
            @Override
            public synchronized void reset() {
            }
        };
        // Reset is a no-op, so after the leading zero the stream stays at byte 1, and that value
        // is expected to fail the magic check.
        try {
            decoder.decode(noRewind, 1, 1);
            fail();
        } catch (IOException e) {
            assertEquals("Cannot read palette magic.", e.getMessage());
        }
        // A valid zero marker followed by bytes that are not a serialized palette must fail with a
        // different message.
        try {
            decode(new byte[]{0, 1, 2, 3});
            fail();
        } catch (IOException e) {
            assertEquals("Cannot read palette", e.getMessage());
        }
        // Every write throws, and the encoder is expected to report false rather than let the
        // IOException escape.
        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        Palette palette = Palette.from(Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888)).generate();
        assertFalse(new PaletteStreamEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), broken));
    }

    @Test
    public void paletteTargetHandsOnThePaletteAtOriginalSize() {
        // A palette built from a swatch list needs no bitmap.
        final Palette palette = Palette.from(Collections.singletonList(new Palette.Swatch(Color.RED, 1)));
        final Palette[] received = new Palette[1];
        PaletteTarget target = new PaletteTarget(new PaletteCallback() {
            @Override
            public void onPalette(Palette p) {
                received[0] = p;
            }
        });
        final int[] size = new int[2];
        // The callback records the size the target asks Glide for; SIZE_ORIGINAL on both axes
        // means no downscaling.
        target.getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        });
        assertArrayEquals(new int[]{com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL}, size);
        // Passes a null transition; only the delivered palette is checked, by identity.
        target.onResourceReady(palette, null);
        assertSame(palette, received[0]);
    }

    @Test
    public void glideStartsWithTheRegisteredModule() throws Exception {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // getDecodeFormat is not public, hence the reflection. The value shows that the registered
        // module set PREFER_ARGB_8888 when Glide.get built the singleton.
        Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(glide));
    }
}
