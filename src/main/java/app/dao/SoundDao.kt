package app.dao

import kotlinx.coroutines.flow.Flow
import entity.SoundEntity
import androidx.room.CoroutinesRoom
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import app.ads.bridge.InsertAdapter
import app.preferences.DeleteAdapter
import androidx.room.RoomDatabase

/**
 * Initializers and init run in declaration order. The adapters take the constructor parameter
 * before the db property is assigned.
 */
class SoundDao (
    db: RoomDatabase,
) {
    val insertAdapter = InsertAdapter(db, 10)
    val deleteAdapter = DeleteAdapter(db, 2)

    val db: RoomDatabase

    init {
        this.db = db
    }

    suspend fun deleteAll(ids: List<*>) {
        // Putting the ids first makes this a kind 0 task, which runs the DELETE ... IN statement.
        val task = SoundDeleteTask(ids, this)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        CoroutinesRoom.execute(this.db, true, task)
    }

    fun getAllIds(): ArrayList<String> {
        val statement = RoomSQLiteQuery.acquire("SELECT id FROM sound_entity", 0)
        this.db.assertNotSuspendingTransaction()
        val cursor = query(
            this.db,
            statement,
            false,
            null,
        )
        return try {
            // Capacity is sized to the row count, so the list does not grow while filling.
            val ids = ArrayList<String>(cursor.getCount())
            while (cursor.moveToNext()) {
                // Column 0 is id, the only column selected.
                val fetchedId = cursor.getString(0)
                ids.add(fetchedId)
            }
            ids
        } finally {
            cursor.close()
            statement.release()
        }
    }

    suspend fun upsertAll(ids: List<*>) {
        // Putting the dao first selects kind 1, so the ids go to insertAdapter.insert rather than to
        // the DELETE statement.
        val task = SoundDeleteTask (this, ids)
        // Same dispatch rule as deleteAll.
        CoroutinesRoom.execute(this.db, true, task)
    }

    /** BelviRixViewModel's top 20 by play count (its SQL). */
    fun getTopSounds(): Flow<List<SoundEntity>> = CoroutinesRoom.createFlow(
        db, false, arrayOf("sound_entity"),
        SoundQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM sound_entity ORDER BY play DESC LIMIT 20", 0), 3),
    )

    /** The sounds with the given ids (the favourites), one bound parameter per id. */
    fun getSoundsByIds(ids: Set<String>): Flow<List<SoundEntity>> {
        val placeholders = ids.joinToString(",") { "?" }
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM sound_entity WHERE id IN ($placeholders)", ids.size)
        ids.forEachIndexed { index, id -> statement.bindString(index + 1, id) }
        return CoroutinesRoom.createFlow(db, false, arrayOf("sound_entity"), SoundQueryCallable(this, statement, 4))
    }
}
