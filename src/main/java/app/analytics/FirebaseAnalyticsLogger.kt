package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics helper: hands each event to Firebase Analytics. */
class FirebaseAnalyticsLogger(private val firebaseAnalytics: FirebaseAnalytics) : Analytics {
    override fun track(event: AnalyticsEvent) {
        val params = Bundle()
        for (param in event.params) params.putString(param.key, param.value?.toString())
        firebaseAnalytics.logEvent(event.name, params)
    }
}
