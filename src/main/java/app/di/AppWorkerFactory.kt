package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.flow.mapping.AppComponent
import app.flow.mapping.ScopeEntry
import com.calbedor.airhornsound.core.worker.SyncWorker
import com.galtano.sdk.compose.core.worker.FeedbackWorker

/**
 * WorkManager's worker factory over the object graph: the feedback worker comes from the assisted
 * factory in slot 0, the sync worker from the one in slot 8; any other class is left to
 * WorkManager's default (null).
 */
class AppWorkerFactory(private val component: AppComponent) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        FeedbackWorker::class.java.name ->
            (component.cachedProvider.get() as ScopeEntry).create(appContext, workerParameters)
        SyncWorker::class.java.name ->
            (component.lazyProvider.get() as ScopeEntry).create(appContext, workerParameters)
        else -> null
    }
}
