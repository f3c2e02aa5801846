package app.config

import androidx.compose.runtime.staticCompositionLocalOf
import app.remoteconfig.RemoteConfigHelper

object RemoteConfigLocals {
    /** The remote config helper that MainContent provides to the screens. */
    val LocalRemoteConfigHelper = staticCompositionLocalOf<RemoteConfigHelper> {
        error("No remote config helper provided")
    }
}
