package com.mivorio.dev337735.app663524;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads back the object SerializedPaletteEncoder writes. Width and height are ignored.
 */
public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, android.support.v7.d.b> {

    public SerializedPaletteDecoder() {
        // nothing
    }


    private static l<android.support.v7.d.b> readPaletteObject(InputStream inputStream) throws IOException {

        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // The cast expects a SerializablePalette. Anything else, and any stream or class
            // error, is rethrown as IOException.
            SerializablePalette serializablePalette = (SerializablePalette) objectInputStream.readObject();
            l<android.support.v7.d.b> resource = new c_2<>(serializablePalette.palette);
            return resource;
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public l<android.support.v7.d.b> decode(InputStream source, int width, int height) throws IOException {
        return readPaletteObject(source);
    }

    @Override
    public String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }


}
