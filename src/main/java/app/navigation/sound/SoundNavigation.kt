/*
 * Navigates to the sound player's typed route, carrying the sound id as its argument.
 */
package app.navigation.sound

import androidx.navigation.NavController
import app.sound.SoundRoute

object SoundNavigation {
    fun navigateToSound(navController: NavController, id: String) {
        navController.navigate(SoundRoute(id))
    }
}
