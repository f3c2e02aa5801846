package feed;

import model.Payload;

/**
 * Feed item that wraps a single Payload and always reports the same type tag.
 */
public final class BoxedSource implements FeedItem {
    public final Payload source;

    public BoxedSource(Payload source) {
        this.source = source;
    }

    // fixed type tag of this item kind
    @Override
    public final int getType() {
        return 1718776947;
    }
}
