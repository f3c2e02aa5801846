package listeners

import app.ads.support.logAdRevenue
import app.ads4.RewardedAdManager
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Revenue listener for one rewarded show; the screen name tags the logged event.
 */
class PaidEventHandler(val caseIndex: Int, val manager: RewardedAdManager, val screenName: String) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        manager.analyticsHelper.logAdRevenue("rewarded_ad", value.valueMicros, "", null, screenName)
    }
}
