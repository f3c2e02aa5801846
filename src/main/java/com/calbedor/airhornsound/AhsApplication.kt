package com.calbedor.airhornsound

import android.app.Application
import android.util.Log
import app.core.ContextHolder
import app.flow.mapping.AppComponent
import com.google.firebase.FirebaseApp

/**
 * The main program's Application: it creates the object graph the activities inject from, starts
 * the app-open ad manager (it follows the activities from here on) and fetches the remote config.
 */
class AhsApplication : Application() {
    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        component = AppComponent(ContextHolder(applicationContext))
        component.applicationAdManagerProvider.get()
        component.firebaseRemoteConfigProvider.get().fetchAndActivate().addOnCompleteListener { task ->
            // Only success is logged, so a failed fetch leaves no log entry.
            if (task.isSuccessful) Log.d("AhsApplication", "Firebase Remote Config fetched and activated.")
        }
    }
}
