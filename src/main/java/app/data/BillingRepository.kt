package app.data

import android.app.Activity
import app.billing.BillingClientLifecycle

/** The paywall's view of the billing client: the product details and prices it has fetched. */
class BillingRepository(val billingClientLifecycle: BillingClientLifecycle) {
    val subscriptionProducts = billingClientLifecycle.subscriptionProducts
    val inAppProducts = billingClientLifecycle.inAppProducts
    val trialPriceFlow = billingClientLifecycle.trialPriceFlow
    val weeklyPriceFlow = billingClientLifecycle.weeklyPriceFlow

    /** Starts the purchase of [productId] (app/ui2/ActionTask.kt's `purchase(activity, id)`). */
    fun purchase(activity: Activity, productId: String) = billingClientLifecycle.launchBillingFlow(activity, productId)
}
