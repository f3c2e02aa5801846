/*
 * Looks up one challenge_entity row by id and builds a ChallengeSoundEntity from its five columns.
 * It then sets lockType to "free" and passes the entity with the dao to a BridgeCallable run
 * through CoroutinesRoom.execute. An id that matches no row leaves the database untouched.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import app.ads.bridge.BridgeCallable
import entity.ChallengeSoundEntity

suspend fun loadChallenge(dao: ChallengeDao, challengeId: String) {
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM challenge_entity WHERE id = ?", 1)
    statement.bindString(1, challengeId)
    dao.db.assertNotSuspendingTransaction()
    val cursor = query(dao.db, statement, false, null)
    val entity = try {
        // Column positions are resolved before any row is read, so a missing column throws even
        // when the id matches nothing.
        val indexId = getColumnIndexOrThrow(cursor, "id")
        val indexName = getColumnIndexOrThrow(cursor, "name")
        val indexLockType = getColumnIndexOrThrow(cursor, "lockType")
        val indexImageUrl = getColumnIndexOrThrow(cursor, "imageUrl")
        val indexAudioUrl = getColumnIndexOrThrow(cursor, "audioUrl")

        // Only the first matching row is mapped; the finally block closes the cursor and releases
        // the statement whether or not mapping throws.
        if (cursor.moveToFirst()) {
            val localId = cursor.getString(indexId)
            val localName = cursor.getString(indexName)
            val localLockType = cursor.getString(indexLockType)
            val localImageUrl = cursor.getString(indexImageUrl)
            val localAudioUrl = cursor.getString(indexAudioUrl)
            ChallengeSoundEntity(localId, localName, localLockType, localImageUrl, localAudioUrl)
        } else {
            null
        }
    } finally {
        cursor.close()
        statement.release()
    }
    // The lockType change lives only on the loaded object until the BridgeCallable runs with it.
    if (entity != null) {
        entity.lockType = "free"
        val task = BridgeCallable(dao, false, entity, 4)
        // Run directly inside an open transaction, else on the transaction's or the database's dispatcher
        CoroutinesRoom.execute(dao.db, true, task)
    }

}
