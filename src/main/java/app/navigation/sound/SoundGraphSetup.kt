package app.navigation.sound

import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.dialog.DialogAction
import app.interstitial.InterstitialAction
import app.navigation.video.SoundPlayerFlow
import app.remoteconfig.RemoteConfigHelper
import app.reward.RewardDialog
import app.rewarded.RewardedInterstitialAction
import app.sound.SoundRoute
import app.dao.ChallengeDao
import app.flow.mapping.AppComponent
import app.ringtone.RingtoneViewModel
import app.ui2.ChallengePlayerScreen
import app.ui2.SoundPlayerScreen
import com.calbedor.airhornsound.AhsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.ui2.SoundViewModel

/**
 * Registers the destinations that the code navigates to and NavGraphSetup leaves out: the sound
 * player, the ad actions on the way out of it, and the reward dialog destination (the
 * congratulations dialog after an earned gift).
 */
class SoundGraphSetup(
    val navController: NavHostController,
    val remoteConfig: RemoteConfigHelper,
    val showDialogAction: (String, Boolean, Any?) -> Unit,
    val rewardedAction: (Any?) -> Unit,
    val premiumState: MutableState<Boolean?>,
) : Function1<Any?, Any?> {

    override fun invoke(any: Any?): Any? {
        val navGraphBuilder = any as NavGraphBuilder
        // No caller in the first commit sets the player's "premium" and "in game" states.
        val leave = SoundPlayerFlow(
            navController, true, remoteConfig, showDialogAction, premiumState, mutableStateOf(false), mutableStateOf(false)
        )
        navGraphBuilder.composable<SoundRoute> { entry ->
            // The view model lives as long as the destination; the activity's factory builds it
            // with the route's soundId in its SavedStateHandle.
            val activity = LocalContext.current as ComponentActivity
            // The For You screen opens a challenge sound through the same route: its id is one of
            // challenge_entity's (a short read, off the main thread that Room refuses).
            val soundId = entry.toRoute<SoundRoute>().soundId
            val challenge = remember(soundId) {
                val dao = AppComponent.createSoundRepository((activity.application as AhsApplication).component).dao as ChallengeDao
                runBlocking(Dispatchers.IO) { soundId in dao.getAllIds() }
            }
            if (challenge) {
                ChallengePlayerScreen(viewModel<RingtoneViewModel>(entry, factory = activity.defaultViewModelProviderFactory, extras = entry.defaultViewModelCreationExtras), leave)
            } else {
                val viewModel: SoundViewModel = viewModel(entry, factory = activity.defaultViewModelProviderFactory, extras = entry.defaultViewModelCreationExtras)
                SoundPlayerScreen(viewModel, leave, rewardedAction)
            }
        }
        navGraphBuilder.composable<InterstitialAction> {
            LaunchedEffect(Unit) { showDialogAction("SoundPlayerScreen", false, { _: Any? -> leavePlayer() }) }
        }
        navGraphBuilder.composable<RewardedInterstitialAction> {
            LaunchedEffect(Unit) { rewardedAction { _: Any? -> leavePlayer() } }
        }
        navGraphBuilder.composable<DialogAction> { RewardDialog { navController.popBackStack() } }
        return Unit
    }

    /** After the ad: back to where the player was opened from. */
    private fun leavePlayer() {
        if (!navController.popBackStack<SoundRoute>(inclusive = true)) navController.popBackStack()
    }
}
