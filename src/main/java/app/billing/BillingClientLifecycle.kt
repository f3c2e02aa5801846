/*
 * Connects to Google Play Billing when its owner is created, fetches the subscription and one-time
 * product details by id, and derives a premium flag from the user's purchases. Purchase queries
 * and the purchase listener both feed onPurchases, which updates a per-product map and publishes
 * on stateFlow whether any product is purchased. launchBillingFlow can only open a purchase for a
 * product whose details a query has already listed, so it depends on those queries having
 * answered.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.FirebaseAnalyticsLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import constants.empty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's billing lifecycle (graph slot 21): it connects to the billing client, lists the
 * paywall's products (constants.empty) and tells from the user's purchases whether the user is
 * premium: MainActivity's BillingEventCollector stores that state for the ad gates. MainActivity
 * observes it, so each activity start connects and reads the purchases afresh.
 */
class BillingClientLifecycle(
    val context: Context,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val analyticsHelper: FirebaseAnalyticsLogger
) : DefaultLifecycleObserver {
    /** True while one of the paywall's products is purchased. */
    val stateFlow: StateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Filled by the SUBS details query once setup succeeds; it stays empty before that or when the
     * query fails, and the same holds for the in-app list below.
     */
    val subscriptionProducts = MutableStateFlow<List<ProductDetails>>(emptyList())
    val inAppProducts = MutableStateFlow<List<ProductDetails>>(emptyList())
    val trialPriceFlow = MutableStateFlow<String?>(null)
    val weeklyPriceFlow = MutableStateFlow<String?>(null)

    /**
     * Maps a product id to whether it is purchased; stateFlow is true as soon as any entry is
     * true.
     */
    private val purchased = mutableMapOf<String, Boolean>()

    /**
     * Purchases made through a launched flow arrive here; a non-OK result, such as a cancelled
     * purchase, is only logged and leaves the premium state as it was.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases -> if (result.responseCode == BillingClient.BillingResponseCode.OK) onPurchases(purchases.orEmpty()) else log("purchase", result) }
        .build()

    /**
     * If setup fails, nothing is queried, so the product lists and the premium flag keep their
     * defaults.
     */
    override fun onCreate(owner: LifecycleOwner) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return log("setup", result)
                // Each product type is queried with its own request: two subscription ids here,
                // one in-app id below.
                query(BillingClient.ProductType.SUBS, subscriptionProducts, empty.defaultText, empty.emptyText)
                query(BillingClient.ProductType.INAPP, inAppProducts, empty.fallbackText)
            }
        })
    }

    private fun query(type: String, products: MutableStateFlow<List<ProductDetails>>, vararg ids: String) {
        val list = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        // A failed details query leaves the earlier list in place.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(list).build()) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) products.value = details else log("products", result)
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync log("purchases", result)
            // Resetting this type's ids to false first lets a purchase that is no longer returned
            // drop out, while the other type's entries stay. Example: SUBS ids a and b, with only
            // b returned as PURCHASED, gives a=false, b=true, so stateFlow is true.
            ids.forEach { purchased[it] = false }
            onPurchases(purchases)
        }
    }

    private fun onPurchases(purchases: List<Purchase>) {
        // Only PURCHASED counts, so a pending purchase changes nothing; one purchase can hold
        // several products, and each of its product ids is marked.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.flatMap { it.products }.forEach { purchased[it] = true }
        (stateFlow as MutableStateFlow).value = purchased.values.any { it }
    }

    /** Opens the purchase flow of [productId], once its details are listed. */
    fun launchBillingFlow(activity: Activity, productId: String) {
        // Returns without doing anything when the id is not among the listed details, for example
        // before the queries have answered.
        val details = (subscriptionProducts.value + inAppProducts.value).firstOrNull { it.productId == productId } ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }

    private fun log(step: String, result: BillingResult) {
        // Only the step name and the response code are logged.
        Log.w("BillingClientLifecycle", "$step: response ${result.responseCode}")
    }
}
