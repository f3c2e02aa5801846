package app.navigation.video

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.flow.mapping.HomeViewModel
import app.remoteconfig.RemoteConfigReader as RemoteConfig
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.flow.mapping.HomeViewModelTask
import app.home.HomeRoute
import app.intro.IntroRoute
import app.library.LibraryRoute
import app.navigation.billing.BillingNavigation
import kotlinx.coroutines.launch

class SplashAdFlow(
    private val jsonDecoder: RemoteConfig,
    private val showDialog: (String, Boolean, Any?) -> Unit,
    private val onFinished: (Any?) -> Unit,
    private val navController: NavController,
    private val adManager: HomeViewModel,
    private val splashAdState: MutableState<Boolean?>,
    private val premiumState: MutableState<Boolean?>,
    private val consentState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Built once, so every branch ends in the same action (app/ui/ActionLambda.kt kind 1).
        val action = { leaveSplash() }
        // Premium users skip any ad. Only "interstitial_ad" shows the dialog; every other value
        // goes through onFinished.
        if (premiumState.value == true) {
            action.invoke()
        } else if (jsonDecoder.getString("splash_screen_ad_type") == "interstitial_ad") {
            showDialog.invoke("SplashScreen", false, { shown: Any? ->
                consentState.value = shown as Boolean
                action()
            })
        } else {
            onFinished.invoke { shown: Any? ->
                shown as Boolean
                action()
            }
        }
    }

    /**
     * The state has three values. Null does nothing; true (the first run) goes to the onboarding
     * and starts the view-model task; false goes to billing when remote config asks for it and
     * the user is not premium, else to the home feed. The splash leaves the back stack.
     */
    private fun leaveSplash() {
        val navOptions = navOptions { popUpTo<HomeRoute> { inclusive = true } }
        val enabled = jsonDecoder.getBoolean()
        val value = splashAdState.value
        if (value == true) {
            navController.navigate(IntroRoute, navOptions)
            adManager.viewModelScope.launch(block = HomeViewModelTask(adManager, null))
        } else if (value == false) {
            if (premiumState.value != true && enabled) {
                BillingNavigation.navigateToBilling(navController, navOptions)
            } else {
                navController.navigate(LibraryRoute, navOptions)
            }
        }
    }
}
