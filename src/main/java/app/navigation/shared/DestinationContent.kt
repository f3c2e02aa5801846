/*
 * Turns a fixed kind into one destination's screen: Content casts the three untyped constructor
 * fields to the handlers and view models that kind's screen takes, and hands the back stack entry
 * to the kinds that take it.
 */
package app.navigation.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import app.about.AboutScreen
import app.home.SplashScreen
import app.main.AppViewModel
import app.game.GamesScreen
import app.navigation.video.GameAdFlow
import app.navigation.video.GatedNavAction
import app.navigation.video.IndexedVideoTypeHandler
import app.navigation.video.NavActionHandler
import app.navigation.video.ScreenOpenHandler
import app.premium.PremiumScreen
import app.navigation.video.RewardGate
import app.navigation.video.ViewModelNavCallback
import app.reward.EmbedRewardScreen
import app.navigation.video.SplashAdFlow
import app.settings.SettingsScreen
import app.tracking.AnalyticsViewModel
import app.ui3.VideoPlayerScreen
import app.videos.VideoTypeScreen

/**
 * The content of the graph's destinations that app/ui2/ScreenContentLambda.kt shows in compiled
 * form; [kind] picks the screen: 1 splash, 2 reward, 3 videos of a type, 4 video player,
 * 5 premium, 7 about, 8 settings, 9 games. A screen not built yet leaves its destination empty but for a tag that names it.
 */
class DestinationContent(val items: Any?, val selected: Any?, val onSelect: Any?, val kind: Int) {
    /**
     * The casts happen only when Content composes, so a field of the wrong class for its kind
     * throws ClassCastException there and not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Only kind picks the branch. For example, kind 6 has no case and falls to the Box tagged
        // "DestinationContent:6".
        when (kind) {
            // Kinds 1, 4 and 8 read an argument from items. The other kinds use only selected and
            // onSelect.
            2 -> EmbedRewardScreen(Modifier.testTag("DestinationContent:2"), selected as RewardGate, onSelect as ViewModelNavCallback)
            1 -> SplashScreen(items as AppViewModel, selected as AnalyticsViewModel, onSelect as SplashAdFlow)
            // Each click calls the handlers through a fresh lambda, so PremiumScreen receives
            // plain () -> Unit callbacks.
            5 -> PremiumScreen({ (selected as NavActionHandler)() }, { (onSelect as ScreenOpenHandler)() })
            7 -> AboutScreen(selected as () -> Unit, onSelect as Function3<Any?, Any?, Any?, Any?>)
            8 -> SettingsScreen(items as GatedNavAction, selected as Function3<Any?, Any?, Any?, Any?>)
            3 -> VideoTypeScreen(entry, selected as ScreenOpenHandler, onSelect as IndexedVideoTypeHandler, Modifier.testTag("DestinationContent:3"))
            4 -> VideoPlayerScreen(entry, items as NavActionHandler, Modifier.testTag("DestinationContent:4"))
            9 -> GamesScreen(selected as GameAdFlow, Modifier.testTag("DestinationContent:9"))
            else -> Box(Modifier.fillMaxSize().testTag("DestinationContent:$kind"))
        }
    }
}
