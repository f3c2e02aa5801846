/*
 * Opens a DatabaseConnection from a SupportSQLiteOpenHelper configuration.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DatabaseOpener {
    DatabaseConnection open(SupportSQLiteOpenHelper.Configuration databaseConfig);
}
