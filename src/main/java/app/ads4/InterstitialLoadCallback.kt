/*
 * Receives the outcome of one interstitial load started by InterstitialAdManager.loadAd and writes
 * it into the manager's public state, then notifies the optional caller callback and logs
 * analytics.
 */
package app.ads4

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import app.ads.support.logAdFailedToLoad
import app.ads.support.logScreenView

class InterstitialLoadCallback(private val manager: InterstitialAdManager, private val callback: ads.InterstitialLoadCallback?) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        Log.d("AdMobInterstitialAdManager", "onAdFailedToLoad: ${p0.message}")
        // Only error codes 3 and 9 count toward the manager's limit of 2; any other failure leaves
        // retryCount unchanged, so loadAd keeps sending requests for those.
        if (p0.code == 3 || p0.code == 9) {
            manager.retryCount += 1
        }
        manager.interstitialAd = null
        manager.isLoading = false
        callback?.onAdFailed()
        manager.analyticsHelper.logAdFailedToLoad(
            adType = "admob_interstitial_ad",
            errorCode = p0.code,
            errorMessage = p0.message,
        )
    }
    override fun onAdLoaded(p0: InterstitialAd) {
        super.onAdLoaded(p0)
        Log.d("AdMobInterstitialAdManager", "onAdLoaded")
        manager.isLoading = false
        // A success clears the earlier counted failures, so the limit applies only to failures in
        // a row.
        manager.retryCount = 0
        val adapterClassName = p0.responseInfo.mediationAdapterClassName
        manager.interstitialAd = p0
        callback?.onAdLoaded()
        manager.analyticsHelper.logScreenView(
            screenName =  "admob_interstitial_ad"
        )
    }
}
