/*
 * Forwards each state emitted by the activity's billing client lifecycle to a
 * MainActivityCollector built with index 2; collect suspends for as long as the flow is being
 * collected.
 */
package app.flow.mapping

import app.core.MainActivityCollector
import com.calbedor.airhornsound.app.MainActivity

/** Collects billing client state events for [MainActivity]. */
class BillingEventCollector(val activity: MainActivity) {
    suspend fun collect() {
        val billingClientLifecycle = activity.billingClientLifecycle
        val collector = MainActivityCollector(activity, 2)
        billingClientLifecycle.stateFlow.collect(collector)
    }
}
