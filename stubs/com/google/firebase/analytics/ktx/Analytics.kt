// Local stand-in for Firebase Analytics' Kotlin entry point (an analytics service, not served
// here): one process-wide FirebaseAnalytics, as SdkServiceFactory slot 20 reads it.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
