package listeners

import ads.InterstitialLoadCallback
import ads.applovin.AppLovinInterstitialAdManager
import android.util.Log
import app.ads.support.logAdFailedToLoad
import app.ads.support.logScreenView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * Listens to a MAX interstitial while it loads. Only code 204 counts as no fill; every failure
 * clears the ad and isLoading before notifying the callback, and a load resets retryCount.
 */
class InterstitialLoadListener(
    val caseIndex: Int,
    val manager: AppLovinInterstitialAdManager,
    val callback: InterstitialLoadCallback?,
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        Log.d("AppLovinInterstitialAdManager", "onAdLoaded: ")
        manager.isLoading = false
        manager.retryCount = 0
        callback?.onAdLoaded()
        manager.analyticsHelper.logScreenView("applovin_interstitial_ad")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d("AppLovinInterstitialAdManager", "onAdLoadFailed: ${error.message}")
        if (error.code == 204) {
            manager.retryCount++
        }
        manager.interstitialAd = null
        manager.isLoading = false
        callback?.onAdFailed()
        manager.analyticsHelper.logAdFailedToLoad("applovin_interstitial_ad", error.code, error.message)
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}
