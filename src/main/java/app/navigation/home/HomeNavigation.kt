/*
 * Navigates to the home feed's object route, passing the caller's navigation options, or none by
 * default.
 */
package app.navigation.home

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.library.LibraryRoute

object HomeNavigation {
    /** Opens the home feed. */
    fun navigateToHome(navController: NavController, navOptions: NavOptions? = null) {
        navController.navigate(LibraryRoute, navOptions)
    }
}
