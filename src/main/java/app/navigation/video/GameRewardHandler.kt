package app.navigation.video

import androidx.navigation.NavController
import app.content.model.Game
import app.game.navigation.GamePlayerRoute

/**
 * Opens [game] once its ad is over: variant 0 after a rewarded interstitial, only when the reward
 * was earned; variant 1 after an interstitial, whether or not it showed.
 */
class GameRewardHandler(
    private val navController: NavController,
    private val game: Game,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        if (variant == 1 || result == true) {
            navController.navigate(GamePlayerRoute(game.url))
        }
    }
}
