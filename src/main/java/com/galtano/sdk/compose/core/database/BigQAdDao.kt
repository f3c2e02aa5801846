/*
 * Data access for the in-house ad table. An insertion adapter binds an entity's twelve columns,
 * and three suspend functions read the ids, insert one entity and delete a set of ids. Each runs
 * through CoroutinesRoom.execute, and the two writes wrap their statement in an explicit
 * transaction.
 */
package com.galtano.sdk.compose.core.database

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.room.util.createCancellationSignal
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.BigQAdEntity
import java.util.concurrent.Callable

/**
 * The DAO of bigq_ad_entity, what Room's compiler would generate. Its members keep the names that
 * LanvoFenLoader calls (the role app/ads/bridge/CompositeHandler.kt plays in the first commit).
 */
class BigQAdDao(private val db: RoomDatabase) {
    private val insertAdapter = object : EntityInsertionAdapter<BigQAdEntity>(db) {
        // OR ABORT makes inserting an existing id fail with a constraint error instead of
        // replacing the row.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `bigq_ad_entity` (`id`,`packageName`,`headline`,`body`,`iconUrl`,`iconUriString`,`videoUrl1_1`,`videoUriString1_1`,`videoUrl3_4`,`videoUriString3_4`,`videoUrl16_9`,`videoUriString16_9`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BigQAdEntity) {
            statement.bindLong(1, entity.id.toLong())
            // The list order must match the column list. Value i goes to placeholder i + 2, after
            // id at 1, so packageName is 2 and videoUriString16_9 is 12.
            listOf(
                entity.packageName, entity.headline, entity.body, entity.iconUrl, entity.iconUriString,
                entity.videoUrl1_1, entity.videoUriString1_1, entity.videoUrl3_4, entity.videoUriString3_4,
                entity.videoUrl16_9, entity.videoUriString16_9,
            ).forEachIndexed { i, value -> statement.bindString(i + 2, value) }
        }
    }

    /** The ids of the stored ads. */
    suspend fun queryAdEntities(): List<Int> {
        val statement = RoomSQLiteQuery.acquire("SELECT id FROM bigq_ad_entity", 0)
        // false means this read needs no transaction. The cursor and the acquired statement are
        // released in finally, even when reading fails.
        return CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable {
            val cursor = query(db, statement, false, null)
            try {
                // Presized from the row count; an empty table gives an empty list.
                val ids = ArrayList<Int>(cursor.count)
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(0))
                }
                ids
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    suspend fun insertEntity(entity: BigQAdEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertAdapter.insert(entity)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /** Deletes the ads whose ids are given, in one transaction. */
    suspend fun runInTransaction(ids: List<Int>) {
        CoroutinesRoom.execute(db, true, Callable {
            // For ids [4, 7, 9] this builds DELETE FROM bigq_ad_entity WHERE id IN (?,?,?) and
            // binds 4, 7 and 9 to placeholders 1 to 3.
            val query = newStringBuilder().append("DELETE FROM bigq_ad_entity WHERE id IN (")
            appendPlaceholders(query, ids.size)
            query.append(")")
            val statement = db.compileStatement(query.toString())
            ids.forEachIndexed { i, id -> statement.bindLong(i + 1, id.toLong()) }
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }
}
