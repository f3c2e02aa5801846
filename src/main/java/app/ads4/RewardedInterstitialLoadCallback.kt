/*
 * Handles the outcome of one rewarded interstitial load for RewardedInterstitialAdManager: it
 * updates the manager's cached ad and retry count and logs analytics. No caller callback is
 * notified.
 */
package app.ads4

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

import app.ads.support.logAdFailedToLoad
import app.ads.support.logScreenView
import listeners.PaidEventListener

class RewardedInterstitialLoadCallback(
    private val manager: RewardedInterstitialAdManager,
    private val adUnitId: String
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        Log.d("AdMobRewardedInterstitialAdManager", "onAdFailedToLoad AdMob")
        // As in the other load callbacks, only codes 3 and 9 raise retryCount toward the manager's
        // limit of 2.
        if (p0.code == 3 || p0.code == 9) {
            manager.retryCount += 1
        }
        manager.rewardedInterstitialAd = null
        manager.analyticsHelper.logAdFailedToLoad(
            adType = "interstitial_ad",
            errorCode = p0.code,
            errorMessage = p0.message,
        )
    }
    override fun onAdLoaded(p0: RewardedInterstitialAd) {
        super.onAdLoaded(p0)
        Log.d("AdMobRewardedInterstitialAdManager", "onAdLoaded AdMob")
        manager.retryCount = 0
        val adapterClassName = p0.responseInfo.mediationAdapterClassName
        // The paid-event listener is attached as soon as the ad loads, with the mediation adapter
        // class name and the unit id, not at show time as in the other two managers.
        p0.onPaidEventListener = PaidEventListener(manager, adapterClassName, adUnitId, 13)
        manager.rewardedInterstitialAd = p0
        manager.analyticsHelper.logScreenView(
            screenName =  "interstitial_ad"
        )
    }
}
