package com.calbedor.airhornsound

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.core.ContextHolder
import app.di.AppWorkerFactory
import app.flow.mapping.AppComponent
import com.calbedor.airhornsound.core.worker.SyncWorker
import com.google.firebase.FirebaseApp

/**
 * The main program's Application: it creates the object graph the activities inject from, starts
 * the app-open ad manager (it follows the activities from here on), fetches the remote config and
 * enqueues the content sync. WorkManager builds its workers through the graph.
 */
class AhsApplication : Application(), Configuration.Provider {
    lateinit var component: AppComponent

    /** Workers come from the graph; they run in the app's own process, named after its package. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(AppWorkerFactory(component))
            .setDefaultProcessName(packageName).build()

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        component = AppComponent(ContextHolder(applicationContext))
        component.applicationAdManagerProvider.get()
        component.firebaseRemoteConfigProvider.get().setDefaultsAsync(R.xml.remote_config_main)
        component.firebaseRemoteConfigProvider.get().fetchAndActivate().addOnCompleteListener { task ->
            // Only success is logged, so a failed fetch leaves no log entry.
            if (task.isSuccessful) Log.d("AhsApplication", "Firebase Remote Config fetched and activated.")
        }
        WorkManager.getInstance(this)
            .enqueueUniqueWork(SyncWorker.WORK_NAME, ExistingWorkPolicy.KEEP, SyncWorker.startUpSyncWork())
    }
}
