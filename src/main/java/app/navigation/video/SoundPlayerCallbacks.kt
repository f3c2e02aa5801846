/*
 * The variant chosen at construction fixes how the single argument is read. Variant 0 opens
 * SoundRoute for a ChallengeSound. Variants 1 and 3 treat it as a Boolean and pop, and variants 2
 * and 4 pop without reading it. Variant 5 fills in a NavOptionsBuilder, and any other variant
 * treats it as a String passed to MapUtils.openSound.
 */
package app.navigation.video

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.content.model.ChallengeSound
import app.preferences.MapUtils
import app.sound.SoundRoute

class SoundPlayerCallbacks(
    private val navController: NavController,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(soundUrl: Any?) {
        when (variant) {
            // The argument must be a ChallengeSound, or the cast throws.
            0 -> (soundUrl as ChallengeSound).let { navController.navigate(SoundRoute(it.id)) }
            1 -> {
                if (soundUrl as Boolean) {
                    navController.popBackStack()
                } else {
                    val entry = navController.currentBackStackEntry
                    // On false, the pop happens only while the current entry is RESUMED. A result
                    // arriving while the screen is paused or already leaving then does not pop
                    // another destination.
                    if (entry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                        navController.popBackStack()
                    }
                }
            }
            2 -> navController.popBackStack()
            3 -> {
                if (soundUrl as Boolean) {
                    navController.popBackStack()
                } else {
                    val entry = navController.currentBackStackEntry
                    if (entry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                        navController.popBackStack()
                    }
                }
            }
            4 -> navController.popBackStack()
            5 -> {
                (soundUrl as NavOptionsBuilder).apply {
                    // Inclusive also removes the start destination, clearing the whole stack below
                    // the new target. Single top prevents a duplicate copy of that target.
                    popUpTo(navController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }
            else -> soundUrl.let { MapUtils.openSound(navController, it as String) }
        }
    }
}
