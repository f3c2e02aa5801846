package app.navigation.video

import app.downloads.DownloadsRoute
import app.navigation.home.HomeNavigation
import app.settings.SettingsRoute
import e3.E_2
import E9.B_2

class NavActionHandler(
    val navController: E_2,
    val caseIndex: Int
) : S9.a_2 {

    override fun invoke(): Any {
        // Cases 0, 2, 7, 8, 10 and any unlisted value, such as the 11 given for top sounds, call
        // navigateHome; 1, 3, 4 and 5 call goBack.
        return when(this.caseIndex) {
            0, 2, 7, 8, 10 -> navigateHome()
            1, 3, 4, 5 -> goBack()
            6 -> openSettings()
            9 -> openDownloads()
            else -> navigateHome()
        }
    }


    private fun openDownloads(): B_2 {
        E_2.m(navController, DownloadsRoute, null, 4)
        return B_2.a
    }

    private fun navigateHome(): B_2 {
        HomeNavigation.navigateToHome(navController, false, 3)
        return B_2.a
    }

    private fun goBack(): B_2 {
        navController.n()
        return B_2.a
    }

    private fun openSettings(): B_2 {
        E_2.m(navController, SettingsRoute, null, 4)
        return B_2.a
    }

}
