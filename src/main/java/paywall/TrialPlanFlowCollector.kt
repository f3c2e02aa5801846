/*
 * Turns each emitted product list into one formatted price string, or null, and forwards it
 * downstream. The mode picks which product ID to look up on the view model and which offer to
 * read. Subscription modes read a pricing phase, and the other mode reads the one-time offer.
 */
package paywall

import kotlinx.coroutines.flow.FlowCollector as i_2
import com.android.billingclient.api.ProductDetails as j_2

internal class TrialPlanFlowCollector(
    val downstream: i_2<String?>,
    val viewModel: PaywallViewModel,
    val mode: Int
) : i_2<List<j_2>> {
    override suspend fun emit(value: List<j_2>) {
        when (mode) {
            0 -> {
                val item = value.find { it.productId == viewModel.linkTerms }
                // Takes the first pricing phase of the last subscription offer. For offers [A, B],
                // B's first phase price is emitted. If the product is absent or any link in the
                // chain is null, null is emitted.
                val text = item?.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                downstream.emit(text)
            }

            1 -> {
                val item = value.find { it.productId == viewModel.linkPrivacy }
                val text = item?.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                downstream.emit(text)
            }

            else -> {
                val item = value.find { it.productId == viewModel.linkSupport }
                // Reads the one-time offer's price directly. An absent ID or missing offer emits
                // null.
                val name = item?.oneTimePurchaseOfferDetails?.formattedPrice
                downstream.emit(name)
            }
        }
    }
}
