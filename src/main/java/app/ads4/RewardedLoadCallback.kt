/*
 * Writes the outcome of one rewarded ad load back into RewardedAdManager. It clears isLoading on
 * both paths so the manager can request again, notifies the optional callback only on failure and
 * logs analytics.
 */
package app.ads4

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import app.ads.support.logAdFailedToLoad
import app.ads.support.logScreenView

class RewardedLoadCallback(private val manager: RewardedAdManager, private val callback: ads.RewardedLoadCallback?) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        Log.d("AdMobRewardedAdManager", "onAdFailedToLoad: ${p0.message}")
        // Only codes 3 and 9 count toward the limit of 2 that loadAd checks.
        if (p0.code == 3 || p0.code == 9) {
            manager.retryCount += 1
        }
        manager.rewardedAd = null
        manager.isLoading = false
        callback?.onAdFailed()
        manager.analyticsHelper.logAdFailedToLoad(
            adType = "rewarded_ad",
            errorCode = p0.code,
            errorMessage = p0.message,
        )
    }
    override fun onAdLoaded(p0: RewardedAd) {
        super.onAdLoaded(p0)
        Log.d("AdMobRewardedAdManager", "onAdLoaded")
        manager.rewardedAd = p0
        manager.isLoading = false
        // Success does not call back the caller; the ad is cached and earlier counted failures are
        // cleared.
        manager.retryCount = 0
        manager.analyticsHelper.logScreenView(
            screenName =  "rewarded_ad"
        )
    }
}
