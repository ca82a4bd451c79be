/*
 * A Glide decoder that turns one stream into a Palette by peeking at its first byte. A non-zero
 * first byte means the stream holds image data: it is decoded to a bitmap with the wrapped bitmap
 * decoder, and a palette is generated for the eight PaletteTargets. A zero first byte marks a
 * palette written by PaletteStreamEncoder: that byte is skipped, and the rest goes to the wrapped
 * palette decoder. Mark and reset make the peek invisible to whichever decoder reads next.
 */
package com.mivorio.dev337735.app663524;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteBitmapDecoder implements ResourceDecoder {

    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(ResourceDecoder<InputStream, Palette> sourcePaletteDecoder, ResourceDecoder<InputStream, Bitmap> sourceBitmapDecoder) {
        this.paletteDecoder = sourcePaletteDecoder;
        this.bitmapDecoder = sourceBitmapDecoder;
    }


    private Resource<Palette> decodePalette(InputStream inputStream, int width, int height) throws IOException {
        InputStream markableStream;

        // Ensure we can always reset after reading tags if necessary so we can rewind to read bitmap data
        if (!inputStream.markSupported()) {
            // A BufferedInputStream supports mark and reset, so the single-byte peek below works
            // on any source stream.
            markableStream = new BufferedInputStream(inputStream);
        }
        else {
            markableStream = inputStream;
        }

        if (markableStream.markSupported()) {
            // A read limit of 1 is enough, because only one byte is read before reset.
            markableStream.mark(1);

            final boolean serialized;
            final int firstByte = markableStream.read();
            serialized = firstByte != 0;

            // Reset the stream so image/palette decoder can read the stream as if
            // no read had been performed, otherwise failure
            markableStream.reset();

            if (serialized) {
                // Gets the stream back from its first byte, so the bitmap decoder sees the
                // complete image.
                final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(markableStream, width, height);
                try {
                    final Bitmap bitmap = bitmapResource.get();
                    // clearTargets drops the builder's default targets, so the palette's swatches
                    // are chosen only for the eight PaletteTargets.
                    final Palette palette = new Palette.Builder(bitmap).clearTargets().
                            addTarget(PaletteTargets.first).
                            addTarget(PaletteTargets.second).
                            addTarget(PaletteTargets.third).
                            addTarget(PaletteTargets.fourth).
                            addTarget(PaletteTargets.fifth).
                            addTarget(PaletteTargets.sixth).
                            addTarget(PaletteTargets.seventh).
                            addTarget(PaletteTargets.eighth).generate();
                    Palette result;
                    // Fallback when the first build leaves its swatches empty. A second builder with
                    // the same targets has its filters cleared before building.
                    if (palette.getSwatches().isEmpty()) {

                        final Palette.Builder fullPaletteBuilder = new Palette.Builder(bitmap);
                        fullPaletteBuilder.clearTargets().
                                addTarget(PaletteTargets.first).
                                addTarget(PaletteTargets.second).
                                addTarget(PaletteTargets.third).
                                addTarget(PaletteTargets.fourth).
                                addTarget(PaletteTargets.fifth).
                                addTarget(PaletteTargets.sixth).
                                addTarget(PaletteTargets.seventh).
                                addTarget(PaletteTargets.eighth);
                        fullPaletteBuilder.clearFilters();
                        result = fullPaletteBuilder.generate();
                    } else {
                        result = palette;
                    }

                    // Only the palette leaves this method; the bitmap it was built from is
                    // released in the finally block.
                    return new SimpleResource<>(result);
                } finally {
                    // bitmapResource.recycle() runs on every exit, including when building throws.
                    bitmapResource.recycle();
                }
            } else {
                // After the reset, this read takes the same leading byte that was peeked. It
                // passes when that byte is the zero already seen, and leaves the stream just past
                // the marker for the palette decoder.
                final int secondByte = markableStream.read();
                if (secondByte != 0) {
                    throw new IOException("Cannot read palette magic.");
                }
                return paletteDecoder.decode(markableStream, width, height);
            }
        }
        throw new IllegalArgumentException("Cannot peek");
    }

    @Override
    public Resource decode(Object source, int width, int height) throws IOException {
        // The raw source is cast to InputStream, so any other source type throws
        // ClassCastException here.
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public String getId() {
        // The simple class name serves as this decoder's identifier for Glide.
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
