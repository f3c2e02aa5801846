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
