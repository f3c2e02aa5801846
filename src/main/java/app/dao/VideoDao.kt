package app.dao

import Ja.d_2
import L3.e_2
import Ta.i_2
import app.ads.bridge.InsertAdapter
import app.preferences.DeleteAdapter
import app.preferences.StateHolder
import app.preferences.UpdateAdapter
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import o3.r_2
import o3.x_2

/**
 * Initializers and init run in declaration order, so every adapter is built from the constructor
 * parameter before the db property is assigned.
 */
class VideoDao (
    db: r_2,
) {
    private val insertAdapter = InsertAdapter(db, 11)
    private val updateAdapter = UpdateAdapter(db, 22)
    val updateAdapter2 = UpdateAdapter(db, 23)
    val upsertAdapter = UpdateAdapter(db, 24)
    /**
     * Holds its own InsertAdapter(db, 12) and DeleteAdapter(db, 3), separate from the adapters
     * declared above.
     */
    val deleteAdapter = StateHolder(13, InsertAdapter(db, 12), DeleteAdapter(db, 3))

    val db: r_2

    init {
        this.db = db
    }

    suspend fun deleteVideos(ids: ArrayList<String>) {
        // Putting the ids first makes this a kind 0 task, which runs the DELETE ... IN statement.
        val task = VideoDeleteTask(ids, this)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        if (this.db.n() && this.db.k()) {
            task.call()
        } else {
            val element = coroutineContext[x_2.d]
            val context = if (element != null) element.b else d_2.C(this.db)
            withContext(context) { task.call() }
        }
    }

    fun getAllIds(): ArrayList<String> {
        val statement = i_2.l(0, "SELECT id FROM video_entity")
        this.db.b()
        val cursor = e_2.G(
            this.db,
            statement,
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

    suspend fun removeVideos(ids: ArrayList<String>) {
        // Putting the dao first selects kind 1, so the ids go to deleteAdapter.F rather than to
        // the DELETE statement.
        val task = VideoDeleteTask (this, ids)
        // Same dispatch rule as deleteVideos.
        if (this.db.n() && this.db.k()) {
            task.call()
        } else {
            val element = coroutineContext[x_2.d]
            val context = if (element != null) element.b else d_2.C(this.db)
            withContext(context) { task.call() }
        }
    }

}
