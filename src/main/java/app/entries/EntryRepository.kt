package app.entries

import android.util.Log
import app.dao.CacheDao
import app.network2.NetworkDataSource
import entity.GameEntity

/** Entries from the app database's entry DAO, refreshed from the network source. */
class EntryRepository(val dao: Any, val dataSource: NetworkDataSource) {
    /**
     * Replaces the stored games with the network's list. An empty list (also what a failed fetch
     * gives) is success and leaves the table as it is; an error is logged and false.
     */
    suspend fun syncGameData(): Boolean {
        return try {
            val result = dataSource.fetchGames()
            if (result.isEmpty()) return true
            (dao as CacheDao).clearAll()
            (dao as CacheDao).insertAll(result.map { GameEntity(it.id, it.url, it.urlThumb, it.name, it.category) })
            true
        } catch (e: Exception) {
            Log.e("DefaultGameRepository", "sync: ${e.message}")
            false
        }
    }
}
