package app.sdk

import ads.InterstitialShowCallback
import ads.RewardedShowCallback
import app.ads.callback.AdCallback
import app.lanvofen.AdManagerRouter as AdCoordinator
import app.ads6.AppOpenAdManager as ApplicationAdManager
import app.navigation.video.SplashAdFlow
import app.util.LoadGuardHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad entry point the analytics view model gets (ServiceProvider index 8): the interstitial
 * and the rewarded ad (the router's AdMob managers) and the app-open ad, shown over the current
 * activity.
 */
class AdFacade(val adCoordinator: AdCoordinator, val applicationAdManager: ApplicationAdManager) {
    /**
     * Loads the interstitial and rewarded ads for the later gates and the app-open ad; the
     * app-open load, loaded or failed, runs [onLoaded] once.
     */
    fun loadSplashAds(onLoaded: SplashAdFlow) {
        adCoordinator.adMobInterstitialAdManager.loadAd(INTERSTITIAL_AD_UNIT_ID, null)
        adCoordinator.adMobRewardedAdManager.loadAd(REWARDED_AD_UNIT_ID, null)
        applicationAdManager.loadAd(APP_OPEN_AD_UNIT_ID, LoadGuardHolder(AtomicBoolean(false), onLoaded))
    }

    /** Shows the interstitial for [screenTag]; [onClosed] gets true once it closes, false if none showed. */
    @Suppress("UNCHECKED_CAST")
    fun showInterstitial(screenTag: String, onClosed: Any?) {
        val done = onClosed as (Boolean) -> Unit
        val activity = applicationAdManager.currentActivity ?: return done(false)
        adCoordinator.adMobInterstitialAdManager.showAd(activity, screenTag, object : InterstitialShowCallback {
            override fun onAdClosed() = done(true)
            override fun onAdFailed() = done(false)
        })
    }

    /** Shows the app-open ad; [onFinished] gets true once it closes, false if none showed. */
    @Suppress("UNCHECKED_CAST")
    fun showAppOpen(onFinished: Any?) {
        val activity = applicationAdManager.currentActivity
            ?: return (onFinished as (Boolean) -> Unit)(false)
        applicationAdManager.showAd(activity, AdCallback(onFinished))
    }

    /** Shows the rewarded ad; [onReward] gets true once it closes with the reward earned, else false. */
    @Suppress("UNCHECKED_CAST")
    fun showRewarded(onReward: Any?) {
        val done = onReward as (Any?) -> Any?
        val activity = applicationAdManager.currentActivity ?: return run { done(false) }
        var earned = false
        adCoordinator.adMobRewardedAdManager.showAd(activity, "rewarded_ad", object : RewardedShowCallback {
            override fun onUserEarnedReward() { earned = true }
            override fun onAdClosed() { done(earned) }
            override fun onAdUnavailable() { done(false) }
        })
    }

    companion object {
        // Placeholder ad unit ids: no line of the code names them, and the ad stand-in takes any.
        const val INTERSTITIAL_AD_UNIT_ID = "interstitial-ad-unit"
        const val APP_OPEN_AD_UNIT_ID = "app-open-ad-unit"
        const val REWARDED_AD_UNIT_ID = "rewarded-ad-unit"
    }
}
