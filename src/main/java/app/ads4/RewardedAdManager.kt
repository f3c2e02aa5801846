/*
 * Loads and shows one cached AdMob rewarded ad for RewardedAdManagerContract. RewardedLoadCallback
 * writes rewardedAd, isLoading and retryCount back into this manager. Before showing, showAd
 * attaches content, paid-event and earned-reward listeners. With no ad cached it reports
 * onAdUnavailable and reloads with the last unit id passed to loadAd.
 */
package app.ads4

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

import ads.RewardedAdManagerContract
import ads.RewardedShowCallback
import app.analytics.Analytics
import listeners.PaidEventHandler
import rewards.EarnedRewardListener

class RewardedAdManager(private val context: Context, val analyticsHelper: Analytics): RewardedAdManagerContract {
    var rewardedAd: RewardedAd? = null
    private var adUnitId: String? = null
    var isLoading = false
    var retryCount = 0

    override fun isAdReady(): Boolean = rewardedAd != null

    override fun showAd(activity: Activity, id: String, rewardedShowCallback: RewardedShowCallback) {
        if (rewardedAd != null) {
            rewardedAd?.fullScreenContentCallback = RewardedContentCallback(this, rewardedShowCallback)

            rewardedAd?.onPaidEventListener = PaidEventHandler(23, this, id)

            rewardedAd?.show(activity, EarnedRewardListener(rewardedShowCallback, 16))
        } else {
            rewardedShowCallback.onAdUnavailable()
            adUnitId?.let {
                loadAd(it, null)
            }
        }
    }

    /**
     * A load already in flight or an ad already cached makes this return silently, so loadCallback
     * hears nothing in those cases. Only reaching the retry limit of 2 reports onAdFailed.
     */
    override fun loadAd(unitId: String, loadCallback: ads.RewardedLoadCallback?) {
        Log.d("AdMobRewardedAdManager", "loadAd with unitId: $unitId")
        if (isLoading) {
            return
        }
        if (retryCount >= 2) {
            loadCallback?.onAdFailed()
            return
        }
        if (rewardedAd != null) {
            return
        }

        this.adUnitId = unitId
        val adRequest = AdRequest.Builder().build()
        isLoading = true
        Log.d("AdMobRewardedAdManager", "Start loading ad")
        RewardedAd.load(context, unitId, adRequest, RewardedLoadCallback(this, loadCallback))
    }
}
