/*
 * Builds the Flow queries of four DAOs over Room, each pairing a SELECT statement with a Callable
 * that reads the rows through readRows. Room runs the callable when the flow is collected and
 * again whenever the named table is invalidated.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import entity.ChallengeSoundEntity
import entity.GameEntity
import entity.SoundEntity
import entity.VideoEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

// The whole-table Flow queries that the repositories read, as Room generates them for
// @Query("SELECT * FROM ...") returning Flow: the rows again each time the table changes.

fun SoundDao.observeAll(): Flow<List<SoundEntity>> = CoroutinesRoom.createFlow(
    db, false, arrayOf("sound_entity"),
    SoundQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM sound_entity", 0), 1),
)

/**
 * The statement is acquired once per observeAll call and is reused by every rerun of the callable.
 */
fun ChallengeDao.observeAll(): Flow<List<ChallengeSoundEntity>> {
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM challenge_entity", 0)
    // The table-name array tells Room which table's changes rerun the query; false means the read
    // runs outside a transaction.
    return CoroutinesRoom.createFlow(db, false, arrayOf("challenge_entity"), Callable {
        readRows(db, statement) {
            // Columns are found by name, so their order in the table does not matter, but a
            // missing column throws.
            ChallengeSoundEntity(
                it.getString(getColumnIndexOrThrow(it, "id")),
                it.getString(getColumnIndexOrThrow(it, "name")),
                it.getString(getColumnIndexOrThrow(it, "lockType")),
                it.getString(getColumnIndexOrThrow(it, "imageUrl")),
                it.getString(getColumnIndexOrThrow(it, "audioUrl")),
            )
        }
    })
}

fun VideoDao.observeAll(): Flow<List<VideoEntity>> {
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM video_entity", 0)
    return CoroutinesRoom.createFlow(db, false, arrayOf("video_entity"), Callable {
        readRows(db, statement) {
            // isLocked is stored as an integer; any nonzero value reads as true.
            VideoEntity(
                it.getString(getColumnIndexOrThrow(it, "id")),
                it.getString(getColumnIndexOrThrow(it, "name")),
                it.getString(getColumnIndexOrThrow(it, "type")),
                it.getString(getColumnIndexOrThrow(it, "videoUrl")),
                it.getString(getColumnIndexOrThrow(it, "thumbnailUrl")),
                it.getInt(getColumnIndexOrThrow(it, "isLocked")) != 0,
            )
        }
    })
}

/**
 * The CacheDao flow reads the game_entity table and maps each row to a GameEntity.
 */
fun CacheDao.observeAll(): Flow<List<GameEntity>> {
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM game_entity", 0)
    return CoroutinesRoom.createFlow(db, false, arrayOf("game_entity"), Callable {
        readRows(db, statement) {
            GameEntity(
                it.getString(getColumnIndexOrThrow(it, "id")),
                it.getString(getColumnIndexOrThrow(it, "url")),
                it.getString(getColumnIndexOrThrow(it, "urlThumb")),
                it.getString(getColumnIndexOrThrow(it, "name")),
                it.getString(getColumnIndexOrThrow(it, "category")),
            )
        }
    })
}
