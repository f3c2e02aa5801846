package app.data

import app.billing.BillingClientLifecycle

/** The paywall's view of the billing client: the product details and prices it has fetched. */
class BillingRepository(val billingClientLifecycle: BillingClientLifecycle) {
    val subscriptionProducts = billingClientLifecycle.subscriptionProducts
    val inAppProducts = billingClientLifecycle.inAppProducts
    val trialPriceFlow = billingClientLifecycle.trialPriceFlow
    val weeklyPriceFlow = billingClientLifecycle.weeklyPriceFlow
}
