/*
 * A closeable connection giving a writable SQLite database and a write-ahead logging toggle.
 */
package app.database;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
    androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
