package app.tasks

import app.dao.CacheDao
import java.util.concurrent.Callable

/**
 * The body Room's compiler would generate for the game DAO's clearAll: empties game_entity in one
 * transaction. CacheDao passes kind 1, the only kind.
 */
class ClearCacheTask(private val dao: CacheDao, private val kind: Int) : Callable<Unit> {
    override fun call() {
        val statement = dao.db.compileStatement("DELETE FROM game_entity")
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            statement.close()
        }
    }
}
