/*
 * Holds a Room database and two adapters built from it. clearAll and insertAll each wrap a task
 * around this dao and hand it to CoroutinesRoom.execute with the transaction flag set. Both are
 * suspending writes.
 */
package app.dao

import androidx.room.CoroutinesRoom
import app.ads.bridge.BridgeCallable
import app.ads.bridge.InsertAdapter
import app.preferences.UpdateAdapter
import app.tasks.ClearCacheTask
import androidx.room.RoomDatabase

class CacheDao(
    db: RoomDatabase,
) {
    val insertAdapter = InsertAdapter(db, 9)
    val updateAdapter = UpdateAdapter(db, 21)

    val db: RoomDatabase

    init {
        this.db = db
    }

    suspend fun clearAll() {
        val task = ClearCacheTask (this, 1)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        CoroutinesRoom.execute(this.db, true, task)
    }

    suspend fun insertAll(items: List<*>) {
        val task = BridgeCallable(this, false, items, 6)
        CoroutinesRoom.execute(this.db, true, task)
    }

}
