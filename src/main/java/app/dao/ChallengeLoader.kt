package app.dao

import Ja.d_2
import Ja.l
import L3.e_2
import Ta.i_2
import app.ads.bridge.BridgeCallable
import entity.ChallengeSoundEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import o3.x_2

/**
 * Reads at most one row. An unknown id writes nothing and returns without error.
 */
suspend fun loadChallenge(dao: ChallengeDao, challengeId: String) {
    val statement = i_2.l(1, "SELECT * FROM challenge_entity WHERE id = ?")
    statement.o(1, challengeId)
    dao.db.b()
    val cursor = e_2.G(dao.db, statement)
    val entity = try {
        val indexId = l.t(cursor, "id")
        val indexName = l.t(cursor, "name")
        val indexLockType = l.t(cursor, "lockType")
        val indexImageUrl = l.t(cursor, "imageUrl")
        val indexAudioUrl = l.t(cursor, "audioUrl")

        // Only the first matching row is read.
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
        // The cursor and statement are released even when a column read throws.
        cursor.close()
        statement.release()
    }
    if (entity != null) {
        // The lockType that was read is always replaced with "free" before the entity is handed to
        // the task.
        entity.lockType = "free"
        val task = BridgeCallable(dao, false, entity, 4)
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
