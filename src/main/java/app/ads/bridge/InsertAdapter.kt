package app.ads.bridge

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ChallengeSoundEntity
import entity.GameEntity
import entity.SoundEntity
import entity.VideoEntity

/**
 * The insertion adapters that Room's compiler would generate for the app DAOs (this build runs no
 * annotation processor). The kind picks the table: 9 game_entity, 10 sound_entity (the sound
 * sync's upsert) and 11 video_entity replace a row with the same id; 8 challenge_entity, the
 * challenge DAO's plain insert, keeps a stored row and with it the user's unlock; 12 video_entity
 * as a plain insert, the first half of VideoDao's upsert.
 */
class InsertAdapter(db: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any?>(db) {
    override fun createQuery(): String = when (kind) {
        8 -> "INSERT OR IGNORE INTO `challenge_entity` (`id`,`name`,`lockType`,`imageUrl`,`audioUrl`) VALUES (?,?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `game_entity` (`id`,`url`,`urlThumb`,`name`,`category`) VALUES (?,?,?,?,?)"
        10 -> "INSERT OR REPLACE INTO `sound_entity` (`id`,`name`,`play`,`isEarned`,`audioUrl`,`imageUrl`,`category`) VALUES (?,?,?,?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `video_entity` (`id`,`name`,`type`,`isLocked`,`videoUrl`,`thumbnailUrl`) VALUES (?,?,?,?,?,?)"
        else -> "INSERT OR ABORT INTO `video_entity` (`id`,`name`,`type`,`isLocked`,`videoUrl`,`thumbnailUrl`) VALUES (?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        bindColumns(statement, columnValues(entity!!))
    }
}

/** An entity's column values in table order; the first is the id, the primary key. */
fun columnValues(entity: Any): List<Any> = when (entity) {
    is ChallengeSoundEntity -> listOf(entity.id, entity.name, entity.lockType, entity.imageUrl, entity.audioUrl)
    is GameEntity -> listOf(entity.id, entity.url, entity.urlThumb, entity.name, entity.category)
    is SoundEntity -> listOf(entity.id, entity.name, entity.play, entity.isEarned, entity.audioUrl, entity.imageUrl, entity.category)
    is VideoEntity -> listOf(entity.id, entity.name, entity.type, entity.isLocked, entity.videoUrl, entity.thumbnailUrl)
    else -> throw IllegalArgumentException("Not an entity of the app database: $entity")
}

/** Binds the values from index 1 on; booleans are stored as 0 or 1. */
fun bindColumns(statement: SupportSQLiteStatement, values: List<Any>) {
    values.forEachIndexed { i, value ->
        when (value) {
            is String -> statement.bindString(i + 1, value)
            is Int -> statement.bindLong(i + 1, value.toLong())
            is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
        }
    }
}
