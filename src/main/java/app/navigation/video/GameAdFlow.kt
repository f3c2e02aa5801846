/*
 * Decides how a chosen game opens. Ad-free users, and sessions where an interstitial has already
 * been shown, go straight to GamePlayerRoute. Otherwise the remote config key "game_ad_type"
 * chooses the path. A value of "rewarded_interstitial_ad" shows an ad through showAd, and any
 * other value shows a dialog through showDialog. Each path is handed a GameRewardHandler built
 * from the controller and the game.
 */
package app.navigation.video

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.content.model.Game
import app.game.navigation.GamePlayerRoute
import app.remoteconfig.RemoteConfigReader as RemoteConfig

class GameAdFlow(
    private val navController: NavController,
    private val jsonDecoder: RemoteConfig,
    private val showAd: (Any?) -> Unit,
    private val showDialog: (String, Boolean, Any?) -> Unit,
    private val adFreeState: MutableState<Boolean?>,
    private val interstitialShown: MutableState<Boolean>
) : Function2<Game, Int, Unit> {
    override fun invoke(game: Game, viewCount: Int) {
        // Only an explicit true counts, so a null (not yet known) ad-free state is treated as not
        // ad-free.
        val isPremium = adFreeState.value == true
        val gameUrl = game.url
        when {
            isPremium -> navController.navigate(GamePlayerRoute(gameUrl))
            interstitialShown.value -> navController.navigate(GamePlayerRoute(gameUrl))
            jsonDecoder.getString("game_ad_type") == "rewarded_interstitial_ad" -> {
                // The first two views are free: viewCount 0 and 1 navigate at once, while
                // viewCount 2 or more shows the ad.
                if (viewCount < 2) {
                    navController.navigate(GamePlayerRoute(gameUrl))
                } else {
                    showAd.invoke(GameRewardHandler(navController, game, 0))
                }
            }
            else -> {
                showDialog.invoke("GameScreen", false, GameRewardHandler(navController, game, 1))
            }
        }
    }
}
