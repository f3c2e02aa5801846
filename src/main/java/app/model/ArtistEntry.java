package app.model;

import sa.b_2;

/**
 * Supplies the shared ImageFileSerializer.INSTANCE as this class's serializer.
 */
public final class ArtistEntry {

    public final b_2 serializer() {
        return ImageFileSerializer.INSTANCE;
    }
}
