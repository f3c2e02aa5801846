/*
 * Cache snapshot backed by a file at the metadata path in an okio FileSystem, plus an optional
 * resource that is closed along with it. getSource opens the file on its first call and returns
 * that same buffered source afterwards. close marks the snapshot closed, then closes the source if
 * one was opened and the resource if there is one. Both methods are synchronized on the instance,
 * so a close cannot interleave with opening the source.
 */
package app.image;

import coil.decode.ImageSource;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

public final class DiskCacheSnapshot extends CacheSnapshot {
    public final FileSystem source;
    public final Path metadata;
    public boolean closed;
    public final String key;
    public final Closeable resource;
    public BufferedSource bufferedSource;

    public DiskCacheSnapshot(Path metadata, FileSystem source, String key, Closeable resource) {
        this.metadata = metadata;
        this.source = source;
        this.key = key;
        this.resource = resource;
    }

    /**
     * No metadata is kept, so callers always receive null.
     */
    @Override
    public final ImageSource.Metadata getResult() { return null; }

    @Override
    public final synchronized BufferedSource getSource() throws IOException {
        if (this.closed) {
            // Every getSource after close fails, even when a source had been opened earlier.
            throw new IllegalStateException("closed");
        } else {
            BufferedSource realBufferedSource = this.bufferedSource;
            if (realBufferedSource != null) {
                return realBufferedSource;
            } else {
                // Opened lazily, so a snapshot that is never read never opens the file.
                BufferedSource buffered = Okio.buffer(this.source.source(this.metadata));
                this.bufferedSource = buffered;
                return buffered;
            }
        }
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        BufferedSource realBufferedSource = this.bufferedSource;
        if (realBufferedSource != null) {
            closeQuietly(realBufferedSource);
        }

        Closeable closeable = this.resource;
        if (closeable != null) {
            closeQuietly(closeable);
        }
    }

    // Closes, rethrowing only unchecked failures.
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
