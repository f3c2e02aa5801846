package app.intro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import app.navigation.shared.DestinationAction

/**
 * A destination's content, tagged "IntroContent:[kind]": kind 0 is the onboarding, which finishes
 * through its [DestinationAction]; kind 1 comes with its screen's own issue (the tag names it meanwhile).
 */
class IntroContent(val first: Any?, val second: Any?, val kind: Int) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        Box(Modifier.fillMaxSize().testTag("IntroContent:$kind")) {
            if (kind == 0) OnboardingScreen(second as DestinationAction)
        }
    }
}
