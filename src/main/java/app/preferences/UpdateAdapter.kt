package app.preferences

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.bridge.bindColumns
import app.ads.bridge.columnValues

/**
 * The update adapters that Room's compiler would generate for the app DAOs: every column of the
 * row with the entity's id is rewritten. The kind picks the table: 1 and 20 challenge_entity,
 * 2 sound_entity, 21 game_entity, 3 and 22 to 24 video_entity.
 */
open class UpdateAdapter(db: RoomDatabase, private val kind: Int) : EntityDeletionOrUpdateAdapter<Any?>(db) {
    override fun createQuery(): String = when (kind) {
        1, 20 -> "UPDATE OR ABORT `challenge_entity` SET `id` = ?,`name` = ?,`lockType` = ?,`imageUrl` = ?,`audioUrl` = ? WHERE `id` = ?"
        2 -> "UPDATE OR ABORT `sound_entity` SET `id` = ?,`name` = ?,`play` = ?,`isEarned` = ?,`audioUrl` = ?,`imageUrl` = ?,`category` = ? WHERE `id` = ?"
        21 -> "UPDATE OR ABORT `game_entity` SET `id` = ?,`url` = ?,`urlThumb` = ?,`name` = ?,`category` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `video_entity` SET `id` = ?,`name` = ?,`type` = ?,`isLocked` = ?,`videoUrl` = ?,`thumbnailUrl` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        val values = columnValues(entity!!)
        bindColumns(statement, values)
        statement.bindString(values.size + 1, values[0] as String)
    }
}

/** The same generated update adapters under the name that the sound, challenge and video DAOs use (kinds 1 to 3). */
class DeleteAdapter(db: RoomDatabase, kind: Int) : UpdateAdapter(db, kind)
