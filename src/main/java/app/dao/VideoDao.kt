/*
 * Wraps a Room database for video_entity. deleteVideos and removeVideos each build a
 * VideoDeleteTask, choosing its kind by argument order, and run it through CoroutinesRoom.execute
 * in transaction mode. getAllIds reads every id synchronously on the calling thread.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import app.ads.bridge.InsertAdapter
import app.preferences.DeleteAdapter
import app.preferences.UpdateAdapter
import androidx.room.RoomDatabase

class VideoDao (
    db: RoomDatabase,
) {
    private val insertAdapter = InsertAdapter(db, 11)
    private val updateAdapter = UpdateAdapter(db, 22)
    val updateAdapter2 = UpdateAdapter(db, 23)
    val upsertAdapter = UpdateAdapter(db, 24)
    /**
     * Room's EntityUpsertionAdapter tries the insert adapter for each item and falls back to the
     * second adapter when the insert hits a unique-key conflict; VideoDeleteTask's kind 1 goes
     * through it.
     */
    val deleteAdapter = EntityUpsertionAdapter(InsertAdapter(db, 12), DeleteAdapter(db, 3))

    val db: RoomDatabase

    init {
        this.db = db
    }

    suspend fun deleteVideos(ids: List<*>) {
        val task = VideoDeleteTask(ids, this)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        CoroutinesRoom.execute(this.db, true, task)
    }

    fun getAllIds(): ArrayList<String> {
        val statement = RoomSQLiteQuery.acquire("SELECT id FROM video_entity", 0)
        this.db.assertNotSuspendingTransaction()
        val cursor = query(
            this.db,
            statement,
            false,
            null,
        )
        return try {
            // The list is sized to the row count up front; an empty table gives an empty list.
            val ids = ArrayList<String>(cursor.getCount())
            while (cursor.moveToNext()) {
                val fetchedId = cursor.getString(0)
                ids.add(fetchedId)
            }
            ids
        } finally {
            // The cursor is closed before the statement is released, on success and on failure
            // alike.
            cursor.close()
            statement.release()
        }
    }

    suspend fun removeVideos(ids: List<*>) {
        // Putting the dao first selects kind 1, so the ids go to deleteAdapter.upsert rather than to
        // the DELETE statement.
        val task = VideoDeleteTask (this, ids)
        CoroutinesRoom.execute(this.db, true, task)
    }

}
