/*
 * Requests a rewarded interstitial ad and leaves caching to RewardedInterstitialLoadCallback. That
 * callback stores the loaded ad in this manager and counts failures here.
 */
package app.ads4

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

import ads.RewardedInterstitialAdContract
import app.analytics.Analytics

class RewardedInterstitialAdManager(
    private val context: Context,
    val analyticsHelper: Analytics,
) : RewardedInterstitialAdContract {
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var adUnitId: String? = null
    var retryCount = 0

    /**
     * Only a cached ad or 2 counted failures stop a new request; nothing here tracks a request
     * that is still in flight.
     */
    fun loadAd(unitId: String) {
        if (retryCount >= 2) {
            return
        }
        if (rewardedInterstitialAd != null) return
        adUnitId = unitId
        val adRequest = AdRequest.Builder().build()
        val loadCallback = RewardedInterstitialLoadCallback(
            manager = this,
            adUnitId = unitId
        )
        RewardedInterstitialAd.load(
            context,
            unitId,
            adRequest,
            loadCallback
        )
    }
}
