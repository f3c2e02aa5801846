package app.model;

import sa.b_2;

/**
 * Supplies the shared ImageUrlSerializer.INSTANCE as this class's serializer.
 */
public final class AlbumEntry {

    public final b_2 serializer() {
        return ImageUrlSerializer.INSTANCE;
    }
}
