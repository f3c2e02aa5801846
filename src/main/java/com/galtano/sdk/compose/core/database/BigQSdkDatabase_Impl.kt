/*
 * Room database implementation for the in-house ad table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates the schema, and sdkDao hands out one lazily
 * built DAO. RoomOpenHelper checks the identity hash written on create each time the database
 * opens. clearAllTables empties the table and must not run on the main thread.
 */
package com.galtano.sdk.compose.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * What Room's compiler would generate for [BigQSdkDatabase] (this build runs no annotation
 * processor): the schema, version 1, and the DAO.
 */
class BigQSdkDatabase_Impl : BigQSdkDatabase() {
    /**
     * Built on the first sdkDao call and then reused for this database instance.
     */
    private val adDao by lazy { BigQAdDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The identity hash is passed as both the identity hash and the legacy hash. A stored hash
        // must equal it for the open to go on.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                // The master table and its hash row are written right after the ad table, so the
                // next open finds the hash it checks.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$TABLE`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set and the invalidation tracker started before any registered
                // callback's onOpen runs.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Collects each backticked name followed by TEXT or INTEGER. This matches the
                // twelve columns but not the table name or the PRIMARY KEY clause. Only names are
                // compared, so a change in type or nullability still passes, while a missing
                // column fails with both sets in the message.
                val expected = Regex("`(\\w+)` (?:TEXT|INTEGER)").findAll(CREATE_TABLE).map { it.groupValues[1] }.toSet()
                val found = TableInfo.read(db, TABLE).columns.keys
                return if (expected == found) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "$TABLE.\n Expected: $expected\n Found: $found")
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), TABLE)

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `$TABLE`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs in finally so the WAL is checkpointed even when the delete failed. VACUUM is
            // skipped while an outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(BigQAdDao::class.java to emptyList())

    override fun sdkDao(): BigQAdDao = adDao

    private companion object {
        const val IDENTITY_HASH = "3f9d2c7a1b5e48c0a6d4e2f1b8c7a905"
        const val TABLE = "bigq_ad_entity"
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `bigq_ad_entity` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `headline` TEXT NOT NULL, `body` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `iconUriString` TEXT NOT NULL, `videoUrl1_1` TEXT NOT NULL, `videoUriString1_1` TEXT NOT NULL, `videoUrl3_4` TEXT NOT NULL, `videoUriString3_4` TEXT NOT NULL, `videoUrl16_9` TEXT NOT NULL, `videoUriString16_9` TEXT NOT NULL, PRIMARY KEY(`id`))"
    }
}
