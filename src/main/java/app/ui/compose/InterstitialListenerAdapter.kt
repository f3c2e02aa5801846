package app.ui.compose

import android.util.Log
import app.ads.support.logAdFailedToLoad
import app.ads.support.logScreenView
import app.ads5.InterstitialAdManager
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

/**
 * Passes LevelPlay interstitial events on to the manager's load and show callbacks, as
 * RewardedVideoListener does for rewarded video: each list is emptied once notified, and a
 * closed ad starts the next load.
 */
class InterstitialListenerAdapter(val manager: InterstitialAdManager, val caseIndex: Int) : LevelPlayInterstitialListener {
    override fun onAdReady(adInfo: AdInfo) {
        Log.d("IronSourceInterstitialAdManager", "onAdLoaded")
        manager.isLoading = false
        manager.loadListeners.forEach { it.onAdLoaded() }
        manager.loadListeners.clear()
        manager.analyticsHelper.logScreenView("ironsource_interstitial_ad")
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        Log.d("IronSourceInterstitialAdManager", "onAdLoadFailed")
        manager.isLoading = false
        manager.loadListeners.forEach { it.onAdFailed() }
        manager.loadListeners.clear()
        manager.analyticsHelper.logAdFailedToLoad("ironsource_interstitial_ad", error.errorCode, error.errorMessage)
    }

    override fun onAdOpened(adInfo: AdInfo) {
    }

    override fun onAdClosed(adInfo: AdInfo) {
        manager.showListeners.forEach { it.onAdClosed() }
        manager.showListeners.clear()
        manager.loadAd("", null)
    }
}
