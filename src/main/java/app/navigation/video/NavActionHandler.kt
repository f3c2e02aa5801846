/*
 * Zero-argument navigation callback whose caseIndex, fixed at construction, selects one of four
 * actions each time it is invoked. Every action returns Unit, so callers learn nothing about the
 * outcome, such as whether popBackStack found an entry to pop.
 */
package app.navigation.video

import app.downloads.DownloadsRoute
import app.navigation.home.HomeNavigation
import app.settings.SettingsRoute
import androidx.navigation.NavHostController

class NavActionHandler(
    val navController: NavHostController,
    val caseIndex: Int
) : () -> Any {

    override fun invoke(): Any {
        return when(this.caseIndex) {
            // Any index outside 0 to 10, such as 11, reaches else and also goes home.
            0, 2, 7, 8, 10 -> navigateHome()
            1, 3, 4, 5 -> goBack()
            6 -> openSettings()
            9 -> openDownloads()
            else -> navigateHome()
        }
    }


    private fun openDownloads(): Unit {
        navController.navigate(DownloadsRoute)
        return Unit
    }

    private fun navigateHome(): Unit {
        HomeNavigation.navigateToHome(navController)
        return Unit
    }

    private fun goBack(): Unit {
        navController.popBackStack()
        return Unit
    }

    private fun openSettings(): Unit {
        navController.navigate(SettingsRoute)
        return Unit
    }

}
