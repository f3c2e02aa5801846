/*
 * Base for a closable cache entry that supplies its bytes as an okio BufferedSource, together with
 * an ImageSource metadata value that DiskCacheSnapshot leaves null.
 */
package app.image;

import coil.decode.ImageSource;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

public abstract class CacheSnapshot implements Closeable {
    public abstract BufferedSource getSource() throws IOException;
    public abstract ImageSource.Metadata getResult();
}
