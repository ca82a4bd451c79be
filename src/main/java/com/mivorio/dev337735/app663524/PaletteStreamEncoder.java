/*
 * Prefixes a single 0 byte to the output and then lets the wrapped palette encoder write the rest.
 * PaletteBitmapDecoder reads that zero as the sign for its palette path instead of image decoding.
 * If writing the marker throws IOException, the result is false and the wrapped encoder is never
 * called.
 */
package com.mivorio.dev337735.app663524;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteStreamEncoder implements ResourceEncoder {

    private final ResourceEncoder<Palette> encoder;

    public PaletteStreamEncoder(ResourceEncoder<Palette> sourceEncoder) {
        this.encoder = sourceEncoder;
    }

    private boolean encodePalette(Resource<Palette> data, OutputStream outputStream) {
        try {
            outputStream.write(0);
            return encoder.encode(data, outputStream);
        } catch (IOException e) {
            // Ignore
        }
        return false;
    }


    @Override
    public String getId() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    @Override
    public boolean encode(Object data, OutputStream outputStream) {
        return encodePalette((Resource<Palette>) data, outputStream);
    }
}
