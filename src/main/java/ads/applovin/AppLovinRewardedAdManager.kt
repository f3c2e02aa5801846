/*
 * Loads and shows AppLovin MAX rewarded ads behind RewardedAdManagerContract, sharing the ad
 * object and load state with AppLovinRewardedListener through public fields. One listener class
 * serves both phases: loadAd attaches it with type 0 and showAd with type 1. The listener then
 * clears isLoading, counts no-fill failures and drops the ad.
 */
package ads.applovin

import ads.RewardedAdManagerContract
import ads.RewardedLoadCallback
import ads.RewardedShowCallback
import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.util.Log
import callbacks.AdRevenueListener
import com.applovin.mediation.ads.MaxRewardedAd

class AppLovinRewardedAdManager(
    val context: Context,
    val analyticsHelper: Analytics
) : RewardedAdManagerContract {

    var rewardedAd: MaxRewardedAd? = null
    var isLoading = false
    var retryCount = 0
    private val maxRetries = 2

    override fun isAdReady(): Boolean {
        return rewardedAd?.isReady == true
    }

    override fun loadAd(adUnitId: String, callback: RewardedLoadCallback?) {
        // Unlike the interstitial manager, a call made during a load, or while an ad is already
        // ready, returns without touching the callback.
        if (isLoading) return
        if (retryCount >= maxRetries) {
            callback?.onAdFailed()
            return
        }
        if (rewardedAd?.isReady == true) {
            return
        }

        isLoading = true
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, context)
        rewardedAd?.setListener(AppLovinRewardedListener(this, callback, 0))
        Log.d("AppLovinRewardedAdManager", "Start loading ad: $adUnitId")
        rewardedAd?.loadAd()
    }

    override fun showAd(activity: Activity, screenName: String, callback: RewardedShowCallback) {
        if (rewardedAd?.isReady == true) {
            rewardedAd?.setListener(AppLovinRewardedListener(this, callback, 1))
            rewardedAd?.setRevenueListener(AdRevenueListener(22, this, screenName))
            rewardedAd?.showAd(activity)
        } else {
            callback.onAdUnavailable()
        }
    }
}
