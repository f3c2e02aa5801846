package app.model;

import sa.b_2;

/**
 * Supplies the shared FeedbackSerializer.INSTANCE as this class's serializer.
 */
public final class PlaylistEntry {

    public final b_2 serializer() {
        return FeedbackSerializer.INSTANCE;
    }
}
