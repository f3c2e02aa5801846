package app.ads.bridge

import androidx.room.RoomDatabase
import app.dao.CacheDao
import app.dao.ChallengeDao
import app.dao.SoundDao
import java.util.concurrent.Callable

/**
 * The DAO method bodies that Room's compiler would generate, each in one transaction: kind 4
 * updates a challenge_entity row, 6 inserts a list of games, 7 updates a sound_entity row. The
 * DAOs pass false as flag, which no body reads.
 */
class BridgeCallable(
    private val dao: Any,
    private val flag: Boolean,
    private val item: Any?,
    private val kind: Int,
) : Callable<Unit> {
    override fun call() {
        val db: RoomDatabase = when (dao) {
            is ChallengeDao -> dao.db
            is CacheDao -> dao.db
            else -> (dao as SoundDao).db
        }
        db.beginTransaction()
        try {
            when (kind) {
                4 -> (dao as ChallengeDao).updateAdapter.handle(item)
                6 -> (dao as CacheDao).insertAdapter.insert(item as List<*>)
                else -> (dao as SoundDao).deleteAdapter.handle(item)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
