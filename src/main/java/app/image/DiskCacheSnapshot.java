package app.image;

import Oa.C_2;
import Oa.F_2;

import java.io.Closeable;

public final class DiskCacheSnapshot extends CacheSnapshot {
    public final Oa.q_2 source;
    public final C_2 metadata;
    public boolean closed;
    public final String key;
    public final Closeable resource;
    public F_2 bufferedSource;

    public DiskCacheSnapshot(C_2 metadata, Oa.q_2 source, String key, Closeable resource) {
        this.metadata = metadata;
        this.source = source;
        this.key = key;
        this.resource = resource;
    }

    @Override
    public final Ja.d_2 getResult() { return null; }

    @Override
    public final synchronized Oa.l getSource() {
        // After close no source is handed out, even one already buffered.
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            // The buffered source is built once, then the same object goes to every caller.
            F_2 realBufferedSource = this.bufferedSource;
            if (realBufferedSource != null) {
                return realBufferedSource;
            } else {
                F_2 buffered = Oa.b_2.d(this.source.m(this.metadata));
                this.bufferedSource = buffered;
                return buffered;
            }
        }
    }

    @Override
    public final synchronized void close() {
        // Set before cleanup, so a getSource racing with close fails under the same lock.
        this.closed = true;
        F_2 realBufferedSource = this.bufferedSource;
        if (realBufferedSource != null) {
            c4.e_2.a(realBufferedSource);
        }

        Closeable closeable = this.resource;
        if (closeable != null) {
            c4.e_2.a(closeable);
        }
    }
}
