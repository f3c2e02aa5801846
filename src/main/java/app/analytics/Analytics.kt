package app.analytics

/**
 * Takes the app's analytics events; FirebaseAnalyticsLogger hands them to Firebase.
 */
interface Analytics {
    fun track(event: AnalyticsEvent)
}

data class AnalyticsEvent(val name: String, val params: List<EventParam>)

data class EventParam(val key: String, val value: Any?)

// The same local that MainContent provides: composables read the activity's logger through it.
val LocalAnalytics get() = AnalyticsLocals.LocalAnalyticsHelper
