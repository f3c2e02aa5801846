package app.dao

import Qa.b_2
import U.c_2
import java.util.concurrent.Callable

/**
 * The mode depends only on constructor argument order. Both overloads take the same two values.
 */
class SoundDeleteTask : Callable<Unit> {
    // 0: delete the rows whose ids are given, 1: insert the given items
    val kind: Int
    val dao: SoundDao

    val ids: ArrayList<String>

    /**
     * Putting the dao first selects kind 1.
     */
    constructor(dao: SoundDao, ids: ArrayList<String>) : super() {
        kind = 1
        this.dao = dao
        this.ids = ids
    }

    /**
     * Putting the ids first selects kind 0.
     */
    constructor(ids: ArrayList<String>, dao: SoundDao) : super() {
        kind = 0
        this.ids = ids
        this.dao = dao
    }

    override fun call() {
        when (kind) {
            0 -> {
                val query = c_2.l("DELETE FROM sound_entity WHERE id IN (")
                b_2.j(
                    query, 
                    ids.size,
                )
                query.append(")")
                val statement = dao.db.d(query.toString())
                // Positions start at 1 and follow list order, one per id, ids.size in all.
                var index = 1
                ids.forEach { id ->
                    statement.o(index++, id)
                }
                dao.db.c()
                try {
                    // r() is reached only when b() returns normally, and l() runs in every case.
                    statement.b()
                    dao.db.r()
                } finally {
                    dao.db.l()
                }
            }
            else -> {
                dao.db.c()
                try {
                    dao.insertAdapter.f(ids)
                    dao.db.r()
                } finally {
                    dao.db.l()
                }
            }
        }
    }

}
