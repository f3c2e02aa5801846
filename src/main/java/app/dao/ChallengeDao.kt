package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import app.ads.bridge.InsertAdapter
import app.preferences.DeleteAdapter
import app.preferences.UpdateAdapter
import androidx.room.RoomDatabase

/**
 * Property initializers and init run in declaration order, so the adapters are built from the
 * constructor parameter before the db property is assigned.
 */
class ChallengeDao (
    db: RoomDatabase,
) {
    val insertAdapter = InsertAdapter(db, 8)
    val deleteAdapter = DeleteAdapter(db, 1)
    val updateAdapter = UpdateAdapter(db, 20)

    val db: RoomDatabase

    init {
        this.db = db
    }

    suspend fun deleteChallenges(ids: List<*>) {
        // Putting the ids first makes this a kind 0 task, which runs the DELETE ... IN statement.
        val task = ChallengeDeleteTask(ids, this)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        CoroutinesRoom.execute(this.db, true, task)
    }

    fun getAllIds(): ArrayList<String> {
        val statement = RoomSQLiteQuery.acquire("SELECT id FROM challenge_entity", 0)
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

    suspend fun removeChallenges(ids: List<*>) {
        // Putting the dao first selects kind 1, so the ids go to insertAdapter.insert rather than to
        // the DELETE statement.
        val task = ChallengeDeleteTask (this, ids)
        // Same dispatch rule as deleteChallenges.
        CoroutinesRoom.execute(this.db, true, task)
    }
    
}
