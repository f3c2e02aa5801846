/*
 * Receives MAX rewarded-ad events for AppLovinRewardedAdManager and, depending on its type, acts
 * as either the load-phase or the show-phase listener, ignoring events from the other phase. Load
 * events update the manager's isLoading, retryCount and rewardedAd fields and log analytics. Show
 * events drop the manager's ad once it is displayed, hidden or fails to display, and forward
 * close, display failure and reward to the caller.
 */
package ads.applovin

import ads.RewardedLoadCallback
import ads.RewardedShowCallback
import app.ads.support.logAdFailedToLoad
import app.ads.support.logScreenView
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

/**
 * Type 0 listens while loading (callback is a [RewardedLoadCallback]),
 * any other type listens while showing (callback is a [RewardedShowCallback]).
 */
class AppLovinRewardedListener(
    private val manager: AppLovinRewardedAdManager,
    private val callback: Any?,
    private val type: Int,
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        // Both counters are reset here, so earlier no-fill failures stop blocking loadAd.
        if (type != 0) return
        Log.d("AppLovinRewardedAdManager", "onAdLoaded: ")
        manager.isLoading = false
        manager.retryCount = 0
        manager.analyticsHelper.logScreenView("applovin_rewarded_ad")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        if (type == 0) return
        // Dropping the ad once it is shown makes isAdReady false until the next load.
        manager.rewardedAd = null
    }

    override fun onAdHidden(ad: MaxAd) {
        if (type == 0) return
        manager.rewardedAd = null
        (callback as RewardedShowCallback).onAdClosed()
    }

    override fun onAdClicked(ad: MaxAd) {
        // Обробник кліку
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (type != 0) return

        Log.d("AppLovinRewardedAdManager", "onAdLoadFailed: ${error.message}")
        // 204: no fill
        if (error.code == 204) {
            // Only no-fill counts toward the manager's limit of two; other load errors leave
            // retryCount unchanged, so they never block loadAd.
            manager.retryCount++
        }
        manager.isLoading = false
        manager.rewardedAd = null
        (callback as RewardedLoadCallback?)?.onAdFailed()
        manager.analyticsHelper.logAdFailedToLoad(
            "applovin_rewarded_ad",
            errorCode = error.code,
            errorMessage = error.message
        )
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (type == 0) return
        manager.rewardedAd = null
        (callback as RewardedShowCallback?)?.onAdUnavailable()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        if (type == 0) return
        (callback as RewardedShowCallback).onUserEarnedReward()
    }

}
