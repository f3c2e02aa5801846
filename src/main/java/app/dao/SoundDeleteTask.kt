/*
 * Carries out one write on sound_entity for SoundDao, and which write is fixed by argument order.
 * An ids-then-dao construction sets kind 0, deleting the rows with those ids. A dao-then-ids
 * construction sets kind 1, which hands the list to the dao's insertAdapter. Each branch wraps its
 * statement in beginTransaction and endTransaction on the dao's database and calls
 * setTransactionSuccessful only once the write has returned.
 */
package app.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import java.util.concurrent.Callable

class SoundDeleteTask : Callable<Unit> {
    // 0: delete the rows whose ids are given, 1: insert the given items
    val kind: Int
    val dao: SoundDao

    val ids: List<*>

    constructor(dao: SoundDao, ids: List<*>) : super() {
        kind = 1
        this.dao = dao
        this.ids = ids
    }

    constructor(ids: List<*>, dao: SoundDao) : super() {
        kind = 0
        this.ids = ids
        this.dao = dao
    }

    override fun call() {
        when (kind) {
            0 -> {
                // For two ids the builder yields DELETE FROM sound_entity WHERE id IN (?,?), with
                // the ids bound at positions 1 and 2.
                val query = newStringBuilder().append("DELETE FROM sound_entity WHERE id IN (")
                appendPlaceholders(
                    query, 
                    ids.size,
                )
                query.append(")")
                val statement = dao.db.compileStatement(query.toString())
                var index = 1
                // A non-String element throws ClassCastException during binding, so nothing is
                // deleted and no transaction is opened.
                ids.forEach { id ->
                    statement.bindString(index++, id as String)
                }
                dao.db.beginTransaction()
                try {
                    // setTransactionSuccessful() runs only when the delete returns normally; endTransaction() always.
                    statement.executeUpdateDelete()
                    dao.db.setTransactionSuccessful()
                } finally {
                    dao.db.endTransaction()
                }
            }
            else -> {
                dao.db.beginTransaction()
                try {
                    dao.insertAdapter.insert(ids)
                    dao.db.setTransactionSuccessful()
                } finally {
                    dao.db.endTransaction()
                }
            }
        }
    }

}
