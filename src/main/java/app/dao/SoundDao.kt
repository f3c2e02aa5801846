package app.dao

import Ja.d_2
import L3.e_2
import Ta.i_2
import app.ads.bridge.InsertAdapter
import app.preferences.DeleteAdapter
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import o3.r_2
import o3.x_2

/**
 * Initializers and init run in declaration order. The adapters take the constructor parameter
 * before the db property is assigned.
 */
class SoundDao (
    db: r_2,
) {
    val insertAdapter = InsertAdapter(db, 10)
    val deleteAdapter = DeleteAdapter(db, 2)

    val db: r_2

    init {
        this.db = db
    }

    suspend fun deleteSounds(ids: ArrayList<String>) {
        // Putting the ids first makes this a kind 0 task, which runs the DELETE ... IN statement.
        val task = SoundDeleteTask(ids, this)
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
        val statement = i_2.l(0, "SELECT id FROM sound_entity")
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

    suspend fun removeSounds(ids: ArrayList<String>) {
        // Putting the dao first selects kind 1, so the ids go to insertAdapter.f rather than to
        // the DELETE statement.
        val task = SoundDeleteTask (this, ids)
        // Same dispatch rule as deleteSounds.
        if (this.db.n() && this.db.k()) {
            task.call()
        } else {
            val element = coroutineContext[x_2.d]
            val context = if (element != null) element.b else d_2.C(this.db)
            withContext(context) { task.call() }
        }
    }

}
