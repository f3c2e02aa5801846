package app.core

import app.flow.mapping.AppComponent
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.app.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of MainActivity's; [tag] 2 (BillingEventCollector) stores the billing state as the
 * user's premium flag, which the ad gates read.
 */
class MainActivityCollector(val activity: MainActivity, val tag: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        AppComponent.createPreferenceSource((activity.application as AhsApplication).component).stateHolder.setPremiumUser(value)
    }
}
