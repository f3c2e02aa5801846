package app.navigation.shared

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.intro.IntroRoute
import app.library.LibraryRoute
import app.navigation.billing.BillingNavigation
import app.remoteconfig.RemoteConfigReader

/** Wraps a callback of the graph; [kind] 3 is the player's retry, 4 its close. */
class CallbackWrapper(val kind: Int, val callback: Function1<Any?, Any?>)

/**
 * Where the onboarding goes when it finishes ([kind] 5): to billing when remote config's
 * splash_flow asks for it and the user is not premium, else to the home feed, as the splash does
 * for a later run (app/ui/ActionLambda.kt kind 1). The onboarding leaves the back stack.
 */
class DestinationAction(val navController: NavHostController, val remoteConfig: Any?, val premiumState: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        val navOptions = navOptions { popUpTo<IntroRoute> { inclusive = true } }
        @Suppress("UNCHECKED_CAST")
        val premium = (premiumState as MutableState<Boolean?>).value
        if (premium != true && (remoteConfig as RemoteConfigReader).getBoolean()) {
            BillingNavigation.navigateToBilling(navController, navOptions)
        } else {
            navController.navigate(LibraryRoute, navOptions)
        }
    }
}
