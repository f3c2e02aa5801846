/*
 * Wraps an input stream and forwards read, skip and close to it unchanged. The byte count that
 * available reports stays at a large fixed value until some read signals end of stream, and from
 * then on it is zero.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {

    // Reported as available until the wrapped stream hits its end.
    public int remaining;
    public final InputStream source;

    public LimitedInputStream(InputStream source) {
        this.source = source;
        // Starts at 1073741824; skip never changes it, so only reaching the end lowers it.
        remaining = 1073741824;
    }

    @Override
    public final int available() {
        return remaining;
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final int read() throws IOException {
        int value = source.read();
        // End of stream from any of the three read variants sets the count to zero, and nothing
        // raises it again.
        if (value == -1) {
            remaining = 0;
        }
        return value;
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        int count = source.read(bytes);
        if (count == -1) {
            remaining = 0;
        }
        return count;
    }

    @Override
    public final int read(byte[] b, int offset, int length) throws IOException {
        int count = source.read(b, offset, length);
        if (count == -1) {
            remaining = 0;
        }
        return count;
    }

    @Override
    public final long skip(long n) throws IOException {
        return source.skip(n);
    }
}
