/*
 * Syncs the worker's primary sync repository and returns whether it succeeded.
 */
package app.sync

import com.calbedor.airhornsound.core.worker.SyncWorker
import data.SyncRepository

class SyncSecondTask(val worker: SyncWorker) {
    suspend fun run(): Boolean {
        val syncRepository = worker.syncRepository as SyncRepository
        return syncRepository.sync()
    }
}
