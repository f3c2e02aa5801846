/*
 * Logs each IronSource impression to analytics, tagged with the placement given at construction.
 * The ad managers register one of these on each show. adType 0 casts manager to the interstitial
 * manager, and any other value casts it to the rewarded manager.
 */
package app.ads5

import app.ads.support.logIronSourceAd
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener

// IronSource Impression Forwarder class
class ImpressionForwarder(
    private val manager: Any,
    private val placement: String,
    private val adType: Int
) : ImpressionDataListener {
    override fun onImpressionSuccess(impressionData: ImpressionData) {
        // For example, a forwarder built with adType 1 logs through
        // RewardedAdManager.analyticsHelper.
        when (adType) {
            0 -> (manager as InterstitialAdManager).analyticsHelper.logIronSourceAd(
                impressionData.adNetwork,
                impressionData.adFormat,
                impressionData.instanceName,
                impressionData.revenue.toDouble(),
                placement,
            )
            else -> (manager as RewardedAdManager).analyticsHelper.logIronSourceAd(
                impressionData.adNetwork,
                impressionData.adFormat,
                impressionData.instanceName,
                impressionData.revenue.toDouble(),
                placement,
            )
        }
    }
}
