package feed;

import androidx.media3.common.Format;

/**
 * Feed item that wraps a single Format and always reports the same type tag.
 */
public final class BoxedSource implements FeedItem {
    public final Format source;

    public BoxedSource(Format source) {
        this.source = source;
    }

    // fixed type tag of this item kind
    @Override
    public final int getType() {
        return 1718776947;
    }
}
