package app.dao

import Ja.d_2
import Ja.l
import L3.e_2
import Ta.i_2
import app.ads.bridge.BridgeCallable
import entity.SoundEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import o3.x_2

/**
 * Reads at most one row. An unknown id writes nothing and returns without error.
 */
suspend fun loadSound(dao: SoundDao, soundId: String) {
    val statement = i_2.l(1, "SELECT * FROM sound_entity WHERE id = ?")
    statement.o(1, soundId)
    dao.db.b()
    val cursor = e_2.G(dao.db, statement)
    val entity = try {
        val indexId = l.t(cursor, "id")
        val indexName = l.t(cursor, "name")
        val indexPlay = l.t(cursor, "play")
        val indexIsEarned = l.t(cursor, "isEarned")
        val indexAudioUrl = l.t(cursor, "audioUrl")
        val indexImageUrl = l.t(cursor, "imageUrl")

        // Only the first matching row is read.
        if (cursor.moveToFirst()) {
            val localId = cursor.getString(indexId)
            val localName = cursor.getString(indexName)
            val localPlay = cursor.getInt(indexPlay)
            // The flag is stored as an integer, and any non-zero value reads as true.
            val localIsEarned = cursor.getInt(indexIsEarned) != 0
            val localAudioUrl = cursor.getString(indexAudioUrl)
            val localImageUrl = cursor.getString(indexImageUrl)
            SoundEntity(localIsEarned, localId, localName, localAudioUrl, localImageUrl, localPlay)
        } else {
            null
        }
    } finally {
        // The cursor and statement are released even when a column read throws.
        cursor.close()
        statement.release()
    }
    if (entity != null) {
        // isEarned is always set to true before the write, whatever value was stored.
        entity.isEarned = true
        val task = BridgeCallable(dao, false, entity, 7)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        if (dao.db.n() && dao.db.k()) {
            task.call()
        } else {
            val element = coroutineContext[x_2.d]
            val context = if (element != null) element.b else d_2.C(dao.db)
            withContext(context) { task.call() }
        }
    }

}
