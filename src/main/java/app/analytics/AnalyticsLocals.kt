package app.analytics

import androidx.compose.runtime.staticCompositionLocalOf

object AnalyticsLocals {
    /** The analytics helper that MainContent provides to the screens. */
    val LocalAnalyticsHelper = staticCompositionLocalOf<FirebaseAnalyticsLogger> {
        error("No analytics helper provided")
    }
}
