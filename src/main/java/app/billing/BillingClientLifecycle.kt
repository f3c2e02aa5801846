package app.billing

import android.content.Context
import app.analytics.FirebaseAnalyticsLogger
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's billing lifecycle (graph slot 21): the premium state MainActivity collects and the
 * product details the paywall shows. The connection to the billing client and the purchases
 * join with the billing issue; until then no product is listed and nothing is purchased.
 */
class BillingClientLifecycle(
    val context: Context,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val analyticsHelper: FirebaseAnalyticsLogger
) {
    /** True once premium is purchased. */
    val stateFlow: StateFlow<Boolean> = MutableStateFlow(false)
    val subscriptionProducts = MutableStateFlow<List<ProductDetails>>(emptyList())
    val inAppProducts = MutableStateFlow<List<ProductDetails>>(emptyList())
    val trialPriceFlow = MutableStateFlow<String?>(null)
    val weeklyPriceFlow = MutableStateFlow<String?>(null)
}
