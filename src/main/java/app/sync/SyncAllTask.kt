/*
 * Starts five repository syncs at once in the given scope, waits for all of them, and turns their
 * Boolean outcomes into a WorkManager success or failure result.
 */
package app.sync

import android.util.Log
import com.calbedor.airhornsound.core.worker.SyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import androidx.work.ListenableWorker.Result.Failure as WorkFailure
import androidx.work.ListenableWorker.Result.Success as WorkSuccess

class SyncAllTask(val scope: CoroutineScope, val worker: SyncWorker) {
    suspend fun run(): Any {
        val worker = worker

        val results = listOf(
            scope.async { SyncFirstTask(worker).run() },
            scope.async { SyncSecondTask(worker).run() },
            scope.async { SyncThirdTask(worker).run() },
            scope.async { SyncFourthTask(worker).run() },
            scope.async { SyncFifthTask(worker).run() }
        ).awaitAll()

        // A single false gives failure; an exception thrown by a task is rethrown by awaitAll
        // instead of becoming a failure result here.
        if (results.any { !it }) {
            Log.d("SyncWorker", "doWork: Failed to sync")
            return WorkFailure()
        }
        Log.d("SyncWorker", "doWork: Synced successfully")
        return WorkSuccess()
    }
}
