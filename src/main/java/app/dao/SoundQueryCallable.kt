package app.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import entity.SoundEntity
import java.util.concurrent.Callable

/**
 * The Callable that Room's compiler generates behind a Flow query on sound_entity: reads every row
 * the query returns as a SoundEntity (kind 1 for SoundRepository's whole table, 4 for the favourites by id, 3 for
 * BelviRixViewModel's top 20). Each run of the flow calls it again with the same query.
 */
class SoundQueryCallable(
    val dao: SoundDao,
    val query: RoomSQLiteQuery,
    val kind: Int,
) : Callable<List<SoundEntity>> {
    override fun call(): List<SoundEntity> = readRows(dao.db, query) {
        SoundEntity(
            it.getInt(getColumnIndexOrThrow(it, "isEarned")) != 0,
            it.getString(getColumnIndexOrThrow(it, "id")),
            it.getString(getColumnIndexOrThrow(it, "name")),
            it.getString(getColumnIndexOrThrow(it, "audioUrl")),
            it.getString(getColumnIndexOrThrow(it, "imageUrl")),
            it.getInt(getColumnIndexOrThrow(it, "play")),
            it.getInt(getColumnIndexOrThrow(it, "category")),
        )
    }
}

/** Runs the query and maps each row; the cursor is closed whatever happens. */
fun <T> readRows(db: RoomDatabase, statement: RoomSQLiteQuery, row: (Cursor) -> T): List<T> {
    val cursor = query(db, statement, false, null)
    try {
        val rows = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) {
            rows.add(row(cursor))
        }
        return rows
    } finally {
        cursor.close()
    }
}
