/*
 * Loads and shows IronSource rewarded video, with the manual-load listener registered in init.
 * showAd shows an available video after swapping in an impression forwarder with adType 1 for the
 * given placement. When no video is available, it tells pending show callbacks the ad is
 * unavailable and requests a load. isLoading keeps overlapping loadAd calls from starting a second
 * SDK load.
 */
package app.ads5

import android.app.Activity
import android.util.Log
import ads.RewardedAdManagerContract
import ads.RewardedLoadCallback
import ads.RewardedShowCallback
import app.analytics.Analytics
import com.ironsource.mediationsdk.IronSource

class RewardedAdManager(val analyticsHelper: Analytics) : RewardedAdManagerContract {
    var isLoading = false
    private var impressionForwarder: ImpressionForwarder? = null
    override fun isAdReady(): Boolean = IronSource.isRewardedVideoAvailable()

    override fun showAd(
        activity: Activity,
        placement: String,
        callback: RewardedShowCallback
    ) {
        if (IronSource.isRewardedVideoAvailable()) {
            callback?.let { showListeners.add(it) }
            impressionForwarder?.let { IronSource.removeImpressionDataListener(it) }
            impressionForwarder = ImpressionForwarder(this, placement, 1)
                .also { IronSource.addImpressionDataListener(it) }
            IronSource.showRewardedVideo()
        } else {
            showListeners.forEach { it.onAdUnavailable() }
            showListeners.clear()

            loadAd("", null)
        }
    }

    val loadListeners = ArrayList<RewardedLoadCallback>()
    val showListeners = ArrayList<RewardedShowCallback>()

    init {
        IronSource.setLevelPlayRewardedVideoManualListener(RewardedVideoListener(this))
    }

    override fun loadAd(
        adUnitId: String,
        loadCallback: RewardedLoadCallback?
    ) {
        Log.d("IronSourceRewardedAdManager", "loadAd with unitId: $adUnitId")
        loadCallback?.let { loadListeners.add(it) }

        // Unlike the interstitial manager, a caller arriving during a load gets no immediate
        // callback here and only waits in loadListeners.
        if (isLoading) return

        // If a video is already available, no callback is called here.
        if (!IronSource.isRewardedVideoAvailable()) {
            isLoading = true
            Log.d("IronSourceRewardedAdManager", "Start loading ad")
            IronSource.loadRewardedVideo()
        }
    }
}
