package app.navigation.video

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.flow.mapping.HomeViewModel
import app.remoteconfig.RemoteConfig
import app.ui.ActionLambda
import app.ui.LambdaDispatcher
import app.ui2.MultiActionLambda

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
        // Built once, so every branch ends in the same action.
        val action = ActionLambda(jsonDecoder, navController, adManager, splashAdState, premiumState, 1)
        // Premium users skip any ad. Only "interstitial_ad" shows the dialog; every other value
        // goes through onFinished.
        if (premiumState.value == true) {
            action.invoke()
        } else if (jsonDecoder.getString("splash_screen_ad_type") == "interstitial_ad") {
            showDialog.invoke("SplashScreen", false, MultiActionLambda(12, action, consentState))
        } else {
            onFinished.invoke(LambdaDispatcher(action, 6))
        }
    }
}
