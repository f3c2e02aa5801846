// Local stand-in for Firebase Analytics (an analytics service, not served here). Only the member
// that app.analytics.FirebaseAnalyticsLogger calls; events go to the log, nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "event $name ${params ?: ""}")
    }
}
