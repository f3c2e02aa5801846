package ads

import android.app.Activity

/**
 * One interstitial network: loads an ad for a unit id and shows it over an activity.
 */
interface InterstitialAdManager {
    fun isAdReady(): Boolean
    fun loadAd(unitId: String, callback: InterstitialLoadCallback?)
    fun showAd(activity: Activity, screenName: String, callback: InterstitialShowCallback)
}

interface InterstitialLoadCallback {
    fun onAdLoading()
    fun onAdFailed()
    fun onAdLoaded()
}

/**
 * onAdClosed follows a shown ad once it is dismissed; onAdFailed means no ad was shown.
 */
interface InterstitialShowCallback {
    fun onAdClosed()
    fun onAdFailed()
}

/**
 * One rewarded network: loads an ad for a unit id and shows it over an activity.
 */
interface RewardedAdManagerContract {
    fun isAdReady(): Boolean
    fun loadAd(unitId: String, loadCallback: RewardedLoadCallback?)
    fun showAd(activity: Activity, id: String, rewardedShowCallback: RewardedShowCallback)
}

/** One rewarded-interstitial network (app/ads4/RewardedInterstitialAdManager; its members are in no first-commit file). */
interface RewardedInterstitialAdContract

interface RewardedLoadCallback {
    fun onAdFailed()
}

/**
 * onUserEarnedReward comes while the ad shows, onAdClosed once it is dismissed; onAdUnavailable
 * means no ad was shown.
 */
interface RewardedShowCallback {
    fun onUserEarnedReward()
    fun onAdClosed()
    fun onAdUnavailable()
}
