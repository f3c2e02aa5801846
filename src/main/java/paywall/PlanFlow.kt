package paywall

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The formatted price of the plan [mode] picks from each product list that [source] emits. */
internal class PlanFlow(
    val source: Flow<*>,
    val viewModel: PaywallViewModel,
    val mode: Int
) : Flow<String?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<String?>) {
        (source as Flow<List<ProductDetails>>).collect(TrialPlanFlowCollector(collector, viewModel, mode))
    }
}
