/*
 * Fetches the sound_entity row with the given id and maps its six columns into a SoundEntity. It
 * then sets isEarned to true and passes that entity with the dao to a BridgeCallable executed
 * through CoroutinesRoom.execute. When no row matches, nothing further runs.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import app.ads.bridge.BridgeCallable
import entity.SoundEntity

suspend fun markSoundEarned(dao: SoundDao, soundId: String) {
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM sound_entity WHERE id = ?", 1)
    statement.bindString(1, soundId)
    dao.db.assertNotSuspendingTransaction()
    val cursor = query(dao.db, statement, false, null)
    val entity = try {
        // All column indexes are looked up first, so a missing column throws even if no row
        // matches; the finally block still closes the cursor and releases the statement.
        val indexId = getColumnIndexOrThrow(cursor, "id")
        val indexName = getColumnIndexOrThrow(cursor, "name")
        val indexPlay = getColumnIndexOrThrow(cursor, "play")
        val indexIsEarned = getColumnIndexOrThrow(cursor, "isEarned")
        val indexAudioUrl = getColumnIndexOrThrow(cursor, "audioUrl")
        val indexImageUrl = getColumnIndexOrThrow(cursor, "imageUrl")

        if (cursor.moveToFirst()) {
            val localId = cursor.getString(indexId)
            val localName = cursor.getString(indexName)
            val localPlay = cursor.getInt(indexPlay)
            // isEarned is stored as an integer: 0 reads as false, and any other value, such as 1
            // or 2, reads as true.
            val localIsEarned = cursor.getInt(indexIsEarned) != 0
            val localAudioUrl = cursor.getString(indexAudioUrl)
            val localImageUrl = cursor.getString(indexImageUrl)
            SoundEntity(localIsEarned, localId, localName, localAudioUrl, localImageUrl, localPlay)
        } else {
            null
        }
    } finally {
        cursor.close()
        statement.release()
    }
    if (entity != null) {
        // The flag is set on the loaded copy before it is handed on, so the task always receives
        // isEarned true whatever the row held.
        entity.isEarned = true
        val task = BridgeCallable(dao, false, entity, 7)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        CoroutinesRoom.execute(dao.db, true, task)
    }

}
