/*
 * Picks a composable by kind, passing the stored action as that screen's exit callback. An unknown
 * kind draws an empty full-size box tagged with the kind.
 */
package app.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import app.help.HelpScreen
import app.profile.ProfileEditScreen

/** A simple destination's content: [kind] 1 the help page, 2 the profile page; [action] leaves it. */
class SimpleScreenContent(val action: Any?, val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        when (kind) {
            // The action is cast to () -> Unit; an action of any other type fails with a
            // ClassCastException.
            1 -> HelpScreen(action as () -> Unit)
            2 -> ProfileEditScreen(action as () -> Unit)
            else -> Box(Modifier.fillMaxSize().testTag("SimpleScreenContent:$kind"))
        }
    }
}
