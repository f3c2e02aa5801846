package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.ads.support.FeedbackComposables
import app.navigation.billing.BillingNavigation
import app.navigation.video.MessageAction
import app.navigation.video.NavActionHandler
import app.navigation.video.SoundPlayerCallbacks

/**
 * A destination's content. The graph builds it twice: the FavoritesRoute form (second is its
 * MessageAction, then onShowSnackBar, the reward gate, the home action and the challenge-sound
 * callbacks, the arguments the compiled restart lambda MultiStepLambda hands ChallengeRoute) draws
 * the challenge sounds (For You); the search form's screen comes with its own issue (the tag names
 * it meanwhile).
 */
class SearchContent(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val sixth: Any?) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        Box(Modifier.fillMaxSize().testTag("SearchContent")) {
            if (second is MessageAction) {
                val home = fifth as NavActionHandler
                @Suppress("UNCHECKED_CAST")
                val rewardGate = fourth as ((Any?) -> Any?) -> Unit
                @Suppress("UNCHECKED_CAST")
                FeedbackComposables.ChallengeRoute(
                    viewModel = viewModel(LocalContext.current as ViewModelStoreOwner),
                    onBack = { home() },
                    onOpenPaywall = { BillingNavigation.navigateToBilling(home.navController) },
                    showRewarded = { rewardGate(it as (Any?) -> Any?) },
                    listener = sixth as SoundPlayerCallbacks,
                )
            }
        }
    }
}
