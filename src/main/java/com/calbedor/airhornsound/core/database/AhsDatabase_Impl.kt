/*
 * Backs AhsDatabase with a concrete Room database: it creates, validates, drops and clears the
 * four tables in TABLES and hands out one instance of each DAO. Room calls createOpenHelper during
 * setup, and the RoomOpenHelper callback creates the schema on first open and stamps
 * room_master_table with IDENTITY_HASH. Every table step walks TABLES in order, so that map is the
 * one list of table names and statements that these steps share.
 */
package com.calbedor.airhornsound.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dao.CacheDao
import app.dao.ChallengeDao
import app.dao.SoundDao
import app.dao.VideoDao

/**
 * What Room's compiler would generate for [AhsDatabase] (this build runs no annotation
 * processor): the schema, version 1, and the DAOs.
 */
class AhsDatabase_Impl : AhsDatabase() {
    /**
     * Each DAO is built with this database on first use and then reused.
     */
    private val challengeDao by lazy { ChallengeDao(this) }
    private val videoDao by lazy { VideoDao(this) }
    private val soundEntityDao by lazy { SoundDao(this) }
    private val gameDao by lazy { CacheDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The schema version is 1, and IDENTITY_HASH serves as both the current and the legacy
        // hash for the stored-hash check on open.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                TABLES.values.forEach { db.execSQL(it) }
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database is stored and the tracker is set up before user callbacks run, so
                // the callbacks see a ready tracker.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                for ((table, sql) in TABLES) {
                    // Only column names are compared. COLUMN matches a backticked name followed by
                    // TEXT or INTEGER, so game_entity yields id, url, urlThumb, name and category;
                    // the table name and the id inside PRIMARY KEY(...) don't match.
                    val expected = COLUMN.findAll(sql).map { it.groupValues[1] }.toSet()
                    val found = TableInfo.read(db, table).columns.keys
                    // The first table that doesn't match fails validation, and the tables after it
                    // are not checked.
                    if (expected != found) {
                        return RoomOpenHelper.ValidationResult(false, "$table.\n Expected: $expected\n Found: $found")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * No shadow tables or views are registered, and tracking covers the four TABLES names.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES.keys.toTypedArray())

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // all tables back.
            TABLES.keys.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // The checkpoint runs even after a rollback. VACUUM is skipped inside an outer
            // transaction, where SQLite refuses it.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        ChallengeDao::class.java to emptyList(),
        VideoDao::class.java to emptyList(),
        SoundDao::class.java to emptyList(),
        CacheDao::class.java to emptyList(),
    )

    override fun soundDao(): ChallengeDao = challengeDao

    override fun recordDao(): VideoDao = videoDao

    override fun settingsDao(): SoundDao = soundEntityDao

    override fun entryDao(): CacheDao = gameDao

    private companion object {
        /**
         * Written on create and compared on open; a stored hash that matches neither passed value
         * makes Room refuse to open the file.
         */
        const val IDENTITY_HASH = "6c2b0f3e8a4d41b79e5f0a1c2d3e4f51"

        /** A column name in a CREATE TABLE statement. */
        val COLUMN = Regex("`(\\w+)` (?:TEXT|INTEGER)")

        /**
         * Insertion order is kept, so every step runs in this order. Each key is used alone for
         * DROP, DELETE and TableInfo.read, so it must equal the table name in its statement.
         */
        val TABLES = linkedMapOf(
            "sound_entity" to "CREATE TABLE IF NOT EXISTS `sound_entity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `play` INTEGER NOT NULL, `isEarned` INTEGER NOT NULL, `audioUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `category` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "challenge_entity" to "CREATE TABLE IF NOT EXISTS `challenge_entity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `lockType` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `audioUrl` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "video_entity" to "CREATE TABLE IF NOT EXISTS `video_entity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `videoUrl` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "game_entity" to "CREATE TABLE IF NOT EXISTS `game_entity` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `urlThumb` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
