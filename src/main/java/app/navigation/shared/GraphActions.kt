package app.navigation.shared

import androidx.navigation.NavHostController

/** Wraps a callback of the graph; [kind] 3 is the player's retry, 4 its close. */
class CallbackWrapper(val kind: Int, val callback: Function1<Any?, Any?>)

/** Where the onboarding goes when it finishes. */
class DestinationAction(val navController: NavHostController, val remoteConfig: Any?, val premiumState: Any?, val kind: Int)
