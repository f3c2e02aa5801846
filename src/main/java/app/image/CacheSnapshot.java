package app.image;

import java.io.Closeable;

/**
 * Holders must close it; getResult may return null, as the disk subclass does.
 */
public abstract class CacheSnapshot implements Closeable {
    public abstract Oa.l getSource();
    public abstract Ja.d_2 getResult();
}
