package callbacks

import ads.applovin.AppLovinInterstitialAdManager
import ads.applovin.AppLovinRewardedAdManager
import app.ads.support.logApplovinAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * Revenue listener for one MAX show: case 21 for the interstitial manager, any other for the
 * rewarded one; the screen name tags the logged events.
 */
class AdRevenueListener(val caseIndex: Int, val manager: Any, val screenName: String) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        when (caseIndex) {
            21 -> (manager as AppLovinInterstitialAdManager).analyticsHelper
                .logApplovinAd(ad.networkName, "interstitial", ad.adUnitId, ad.revenue, screenName)
            else -> (manager as AppLovinRewardedAdManager).analyticsHelper
                .logApplovinAd(ad.networkName, "rewarded", ad.adUnitId, ad.revenue, screenName)
        }
    }
}
