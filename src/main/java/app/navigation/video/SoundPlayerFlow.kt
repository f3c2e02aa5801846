/*
 * Runs when the user leaves the sound player. Ad-free users simply pop back. Users with rewarded
 * ads allowed, not premium and not in a game go to an ad screen, and the remote config flag
 * chooses rewarded interstitial over plain interstitial. Everyone else gets a dialog whose result
 * goes to SoundPlayerCallbacks variant 1.
 */
package app.navigation.video

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.interstitial.InterstitialAction
import app.remoteconfig.RemoteConfigReader as RemoteConfig
import app.rewarded.RewardedInterstitialAction
import app.home.HomeRoute

class SoundPlayerFlow(
    private val navController: NavController,
    private val allowRewarded: Boolean,
    private val jsonDecoder: RemoteConfig,
    private val showDialog: (String, Boolean, Any?) -> Unit,
    private val adFreeState: MutableState<Boolean?>,
    private val premiumState: MutableState<Boolean>,
    private val isInGame: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        when {
            // Only an explicit true skips ads; null falls through to the other branches.
            adFreeState.value == true -> {
                navController.popBackStack()
            }
            allowRewarded && !premiumState.value && !isInGame.value -> {
                // Pops back to HomeRoute with its state saved, and single top keeps repeated calls
                // from stacking ad screens.
                val builder = navOptions { popUpTo<HomeRoute> { saveState = true }; launchSingleTop = true }
                if (jsonDecoder.getBoolean("is_use_rewarded_interstitial_ad")) {
                    navController.navigate(RewardedInterstitialAction, builder)
                } else {
                    navController.navigate(InterstitialAction, builder)
                }
            }
            else -> {
                // Variant 1 pops on true, and on false pops only if the current entry is still
                // resumed.
                showDialog.invoke("SoundPlayerScreen", false, SoundPlayerCallbacks(navController, 1))
            }
        }
    }
}
