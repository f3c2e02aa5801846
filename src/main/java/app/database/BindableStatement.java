/*
 * A closeable statement whose positional parameters are bound by index to blob, double, long, null
 * or string values.
 */
package app.database;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
    void bindBlob(int i, byte[] value);

    void bindDouble(double value, int i);

    void bindLong(int i, long value);

    void bindNull(int i);

    void bindString(int i, String value);
}
