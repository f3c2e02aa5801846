package app.navigation.billing

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import kotlinx.serialization.Serializable

/** The billing (paywall) destination. */
@Serializable
object BillingRoute

object BillingNavigation {
    fun navigateToBilling(navController: NavController, navOptions: NavOptions? = null) {
        navController.navigate(BillingRoute, navOptions)
    }
}
