package listeners

import app.ads.support.logAdRevenue
import app.ads4.InterstitialAdManager
import app.ads4.RewardedInterstitialAdManager
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Revenue listener for one interstitial show (case 12; the screen name tags the logged event) or
 * for one loaded rewarded interstitial (case 13, tagged with its unit id).
 */
class PaidEventListener(
    val manager: Any,
    val adapterClassName: String?,
    val screenName: String,
    val caseIndex: Int,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        val analyticsHelper = if (caseIndex == 13) (manager as RewardedInterstitialAdManager).analyticsHelper else (manager as InterstitialAdManager).analyticsHelper
        analyticsHelper.logAdRevenue("interstitial_ad", value.valueMicros, "", adapterClassName, screenName)
    }
}
