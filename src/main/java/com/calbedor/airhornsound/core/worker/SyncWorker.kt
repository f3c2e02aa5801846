package com.calbedor.airhornsound.core.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.sync.SyncAllTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Fills the app and SDK databases from the content server: the sounds, the challenge sounds, the
 * videos, the games and the in-house ads, each through its repository (SyncAllTask runs the five
 * at once). The graph's assisted factory (slot 8) builds it; the Application enqueues it at start.
 */
class SyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val soundRepository: Any,
    val syncRepository: Any,
    val secondarySyncRepository: Any,
    val stateHolder: Any,
    val feedbackRepository: Any,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        SyncAllTask(this, this@SyncWorker).run() as Result
    }

    companion object {
        /** The unique work name: a start while a sync is pending or running keeps that one. */
        const val WORK_NAME = "SyncWorkName"

        /** One sync, run once a network is connected. */
        fun startUpSyncWork(): OneTimeWorkRequest = OneTimeWorkRequest.Builder(SyncWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
    }
}
