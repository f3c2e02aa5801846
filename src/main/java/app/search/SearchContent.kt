package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import app.favorites.favoriteSoundRoute
import app.navigation.video.AppNavigator
import app.navigation.video.MessageAction
import app.navigation.video.NavActionHandler
import app.navigation.video.SoundPlayerCallbacks

/**
 * A destination's content. The graph builds it twice: the favorites form (second is the
 * favorites' MessageAction, then onShowSnackBar, the reward gate, the home action and the sound
 * callbacks) draws the favorites screen; the search form's screen comes with its own issue (the
 * tag names it meanwhile).
 */
class SearchContent(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val sixth: Any?) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        Box(Modifier.fillMaxSize().testTag("SearchContent")) {
            if (second is MessageAction) {
                @Suppress("UNCHECKED_CAST")
                val onShowSnackBar = third as Function3<Any?, Any?, Any?, Any?>
                favoriteSoundRoute(
                    navController = AppNavigator(fifth as NavActionHandler),
                    onShowSnackBar = { message, action -> onShowSnackBar(message, action, null); true },
                    listener = sixth as SoundPlayerCallbacks,
                )
            }
        }
    }
}
