package listeners

import app.ads.support.logAdRevenue
import app.ads4.InterstitialAdManager
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Revenue listener for one interstitial show; the screen name tags the logged event.
 */
class PaidEventListener(
    val manager: InterstitialAdManager,
    val adapterClassName: String?,
    val screenName: String,
    val caseIndex: Int,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        manager.analyticsHelper.logAdRevenue("interstitial_ad", value.valueMicros, "", adapterClassName, screenName)
    }
}
