package app.navigation.billing

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import routes.PaywallRoute

/** Opens the billing destination: the paywall, offering the free trial. */
object BillingNavigation {
    fun navigateToBilling(navController: NavController, navOptions: NavOptions? = null) {
        navController.navigate(PaywallRoute(isTrialEnabled = true), navOptions)
    }
}
