package app.dao

import Ja.d_2
import app.ads.bridge.BridgeCallable
import app.ads.bridge.InsertAdapter
import app.preferences.UpdateAdapter
import app.tasks.ClearCacheTask
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import o3.r_2
import o3.x_2

/**
 * Initializers and init run in declaration order. The adapters take the constructor parameter, not
 * the db property, which is set afterwards.
 */
class CacheDao(
    db: r_2,
) {
    val insertAdapter = InsertAdapter(db, 9)
    val updateAdapter = UpdateAdapter(db, 21)

    val db: r_2

    init {
        this.db = db
    }

    suspend fun clearAll() {
        val task = ClearCacheTask (this, 1)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        if (this.db.n() && this.db.k()) {
            task.call()
        } else {
            val element = coroutineContext[x_2.d]
            val context = if (element != null) element.b else d_2.C(this.db)
            withContext(context) { task.call() }
        }
    }

    suspend fun insertAll(items: List<*>) {
        // items is a List<*>, and nothing here checks its element type before handing it to the
        // task.
        val task = BridgeCallable(this, false, items, 6)
        // Same dispatch rule as clearAll.
        if (this.db.n() && this.db.k()) {
            task.call()
        } else {
            val element = coroutineContext[x_2.d]
            val context = if (element != null) element.b else d_2.C(this.db)
            withContext(context) { task.call() }
        }
    }

}
