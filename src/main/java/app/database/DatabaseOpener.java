package app.database;

public interface DatabaseOpener {
    /**
     * Builds a connection from the given database configuration.
     */
    DatabaseConnection open(DatabaseConfig databaseConfig);
}
