/*
 * Runs the entry repository's game data sync through the worker's state holder and returns its
 * outcome.
 */
package app.sync

import app.entries.EntryRepository as StateHolder
import com.calbedor.airhornsound.core.worker.SyncWorker

class SyncFourthTask(val worker: SyncWorker) {
    suspend fun run(): Boolean {
        val syncRepository = worker.stateHolder as StateHolder
        return syncRepository.syncGameData()
    }
}
