package feed;

/** A typed item of the feed: the one member that BoxedSource implements. */
public interface FeedItem {
    int getType();
}
