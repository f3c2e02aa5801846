package routes

import kotlinx.serialization.Serializable

/** The paywall destination; [isTrialEnabled] tells whether it offers the free trial. */
@Serializable
data class PaywallRoute(val isTrialEnabled: Boolean)
