/*
 * Syncs the worker's secondary repository, cast to the same SyncRepository type as the primary,
 * and returns its outcome.
 */
package app.sync

import com.calbedor.airhornsound.core.worker.SyncWorker
import data.SyncRepository

class SyncThirdTask(val worker: SyncWorker) {

    suspend fun run(): Boolean {
        val syncRepository = worker.secondarySyncRepository as SyncRepository
        return syncRepository.sync()
    }
}
