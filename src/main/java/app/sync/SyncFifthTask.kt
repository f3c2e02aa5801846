/*
 * Runs the feedback sync block on the feedback repository's own dispatcher and returns its
 * Boolean; the cast throws for any other repository type.
 */
package app.sync

import app.lanvofen.FeedbackRepository
import app.feedback.FeedbackSyncBlock
import com.calbedor.airhornsound.core.worker.SyncWorker
import kotlinx.coroutines.withContext

class SyncFifthTask(val worker: SyncWorker) {
    suspend fun run(): Boolean {
        val syncRepository = worker.feedbackRepository as FeedbackRepository
        return withContext(syncRepository.dispatcher, FeedbackSyncBlock(syncRepository, null))
    }
}
