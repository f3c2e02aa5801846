package app.model;

import sa.b_2;

/**
 * Supplies the shared NetworkAdSerializer.INSTANCE as this class's serializer.
 */
public final class TrackEntry {

    public final b_2 serializer() {
        return NetworkAdSerializer.INSTANCE;
    }
}
