package listeners

import ads.InterstitialShowCallback
import ads.applovin.AppLovinInterstitialAdManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * Listens to a MAX interstitial while it shows: a hidden or failed ad is dropped, so it is never
 * shown twice, and the show callback hears onAdClosed or onAdFailed.
 */
class InterstitialShowListener(
    val caseIndex: Int,
    val manager: AppLovinInterstitialAdManager,
    val callback: InterstitialShowCallback,
) : MaxAdListener {
    override fun onAdHidden(ad: MaxAd) {
        manager.interstitialAd = null
        callback.onAdClosed()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        manager.interstitialAd = null
        callback.onAdFailed()
    }

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
}
