/*
 * Reads one Java-serialized SerializablePalette from the stream and wraps its rebuilt palette as a
 * Glide resource. The width and height are not used. Any failure, including a bad stream header,
 * an unknown class or an object of another type, is rethrown as an IOException with the original
 * as its cause.
 */
package com.mivorio.dev337735.app663524;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {

    public SerializedPaletteDecoder() {
        // nothing
    }


    private static Resource<Palette> readPaletteObject(InputStream inputStream) throws IOException {

        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // SerializablePalette.readObject rebuilds the palette from the stored swatches and
            // target keys during this call.
            SerializablePalette serializablePalette = (SerializablePalette) objectInputStream.readObject();
            return new SimpleResource<>(serializablePalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return readPaletteObject(source);
    }

    @Override
    public String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }


}
