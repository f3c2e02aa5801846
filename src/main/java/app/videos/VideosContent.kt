package app.videos

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry

/** A destination's content; its screen comes with the screen's own issue (the tag names it meanwhile). */
class VideosContent(val optionsRepo: Any?, val message: Any?, val onTypeClick: Any?, val onPlayerClick: Any?, val onHome: Any?) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        Box(Modifier.fillMaxSize().testTag("VideosContent"))
    }
}
