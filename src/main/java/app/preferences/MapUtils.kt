package app.preferences

import androidx.navigation.NavController
import app.navigation.sound.SoundNavigation

object MapUtils {
    /** Opens the sound player of the sound [id]. */
    fun openSound(navController: NavController, id: String) = SoundNavigation.navigateToSound(navController, id)
}
