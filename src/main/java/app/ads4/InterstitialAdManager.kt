/*
 * Loads and shows one cached AdMob interstitial for the ads.InterstitialAdManager contract. loadAd
 * starts at most one request at a time and hands the result to InterstitialLoadCallback. That
 * callback writes interstitialAd, isLoading and retryCount back into this manager. showAd then
 * shows whatever ad is cached.
 */
package app.ads4

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.analytics.Analytics
import listeners.PaidEventListener

class InterstitialAdManager(private val context: Context, val analyticsHelper: Analytics) : ads.InterstitialAdManager {
    var interstitialAd: InterstitialAd? = null
    private var adUnitId: String? = null
    var isLoading = false
    var retryCount = 0

    override fun isAdReady(): Boolean = interstitialAd != null

    /**
     * The guards run in order, each without a new request: a load in flight reports onAdLoading, 2
     * or more counted failures report onAdFailed, and a cached ad reports onAdLoaded.
     */
    override fun loadAd(unitId: String, callback: ads.InterstitialLoadCallback?) {
        if (isLoading) {
            callback?.onAdLoading()
            return
        }
        if (retryCount >= 2) {
            callback?.onAdFailed()
            return
        }
        if (interstitialAd != null) {
            callback?.onAdLoaded()
            return
        }
        adUnitId = unitId
        val adRequest = AdRequest.Builder().build()
        isLoading = true
        Log.d("AdMobInterstitialAdManager", "Start loading ad")
        InterstitialAd.load(context, unitId, adRequest, InterstitialLoadCallback(this, callback))
    }

    override fun showAd(activity: Activity, screenName: String, callback: ads.InterstitialShowCallback) {
        // Show the ad if it's loaded. Otherwise notify the callback and reload the ad.
        val ad = interstitialAd
        if (ad != null) {
            ad.fullScreenContentCallback = InterstitialContentCallback(this, callback)
            val adapterClassName = interstitialAd?.responseInfo?.mediationAdapterClassName
            interstitialAd?.onPaidEventListener = PaidEventListener(this, adapterClassName, screenName, 12)

            interstitialAd?.show(activity)
        } else {
            callback.onAdFailed()
            // The reload runs with no callback and only if an earlier loadAd has stored adUnitId;
            // if loadAd was never called, the failure is reported and nothing reloads.
            adUnitId?.let {
                loadAd(it, null)
            }
        }
    }
}
