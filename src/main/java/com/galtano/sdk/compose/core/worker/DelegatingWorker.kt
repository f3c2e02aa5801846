package com.galtano.sdk.compose.core.worker

import android.content.Context
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlin.reflect.KClass

/** Input-data key naming the worker class that a [DelegatingWorker] runs. */
const val DELEGATE_WORKER_CLASS = "delegate_worker_class"

/** Input data that makes a [DelegatingWorker] run this worker class. */
fun KClass<out ListenableWorker>.delegatedData(): Data =
    Data.Builder().putString(DELEGATE_WORKER_CLASS, qualifiedName).build()

/**
 * Runs the worker named in its input data. That worker is built by the application's WorkManager
 * worker factory (the Application is a [Configuration.Provider]), so it can take constructor
 * arguments from the object graph while the request names only this class.
 */
class DelegatingWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val delegate: CoroutineWorker =
        (appContext.applicationContext as Configuration.Provider).workManagerConfiguration.workerFactory
            .createWorker(
                appContext, workerParams.inputData.getString(DELEGATE_WORKER_CLASS) ?: "", workerParams
            ) as? CoroutineWorker
            ?: throw IllegalArgumentException("No worker for ${workerParams.inputData.getString(DELEGATE_WORKER_CLASS)}")

    override suspend fun getForegroundInfo(): ForegroundInfo = delegate.getForegroundInfo()

    override suspend fun doWork(): Result = delegate.doWork()
}
