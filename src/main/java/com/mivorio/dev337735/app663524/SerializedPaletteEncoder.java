/*
 * Wraps the resource's palette in a SerializablePalette and writes it to the given stream with
 * Java serialization. Any IOException gives false instead of being thrown. The stream is flushed
 * but not closed, so the caller still owns it.
 */
package com.mivorio.dev337735.app663524;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder {

    public SerializedPaletteEncoder() {
        // nothing
    }

    private static boolean writePaletteObject(Resource<Palette> data, OutputStream outputStream) {
        final SerializablePalette serializablePalette = new SerializablePalette(data.get());
        ObjectOutputStream objectOutputStream;
        try {
            objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(serializablePalette);
            // ObjectOutputStream buffers what it writes; flushing pushes every byte through to the
            // underlying stream before true is returned.
            objectOutputStream.flush();
            return true;
        } catch (IOException ignored) {

        }
        return false;
    }

    @Override
    public String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public boolean encode(Object data, OutputStream outputStream) {
        return writePaletteObject((Resource<Palette>) data, outputStream);
    }
}
