package app.ads3

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavDestination.Companion.hasRoute
import app.ads.support.InterstitialAdCallback
import app.ads.support.InterstitialShowCallback
import app.lanvofen.AdListener
import app.flow.mapping.HomeViewModel
import app.routes.AdSkipRoute
import app.ui.callbacks.CallbackWrapper

class CallbackAdapter(val callback: Any, val source: Any, val holder: Any, val stateValue: Any, val adListener: Any, val kind: Int) : InterstitialShowCallback {
    override fun onAdClosed() {
        when (kind) {
            0 -> {
                val destination = (source as HomeViewModel).navController.currentDestination
                val onSkipRoute = destination?.hasRoute(AdSkipRoute::class) ?: false
                val onResult = callback as (Boolean) -> Unit
                // Deferral happens only off AdSkipRoute and while the holder's flag b is set. A
                // null destination counts as off that route, and in every other case onResult gets
                // true directly.
                if (!onSkipRoute && (holder as kotlin.jvm.internal.w_2).b) {
                    (stateValue as MutableState<Boolean>).value = true
                    (adListener as MutableState<Any?>).value = CallbackWrapper(3, onResult)
                } else {
                    onResult.invoke(true)
                }
            }
            else -> {
                (adListener as AdListener).onAdClosed()
            }
        }
    }
    override fun onAdFailed() {
        when (kind) {
            0 -> (callback as (Boolean) -> Unit).invoke(java.lang.Boolean.FALSE)
            else -> (callback as InterstitialAdCallback).showNext(source as Iterator<*>, holder as Activity, stateValue as String, adListener as AdListener)
        }
    }
}
