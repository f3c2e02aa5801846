/*
 * Loads and shows AppLovin MAX interstitial ads behind InterstitialAdManager, keeping the ad
 * object and load state in public mutable fields and passing itself to the listeners it attaches.
 * loadAd stops early when a load is running, retries are used up or an ad is already ready.
 * Otherwise it builds a new MaxInterstitialAd with a load listener. showAd attaches show and
 * revenue listeners just before display.
 */
package ads.applovin

import ads.InterstitialAdManager
import ads.InterstitialLoadCallback
import ads.InterstitialShowCallback
import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.util.Log
import callbacks.AdRevenueListener
import com.applovin.mediation.ads.MaxInterstitialAd
import listeners.InterstitialLoadListener
import listeners.InterstitialShowListener

class AppLovinInterstitialAdManager(
    val context: Context,
    val analyticsHelper: Analytics
) : InterstitialAdManager {

    var interstitialAd: MaxInterstitialAd? = null
    var isLoading = false
    /**
     * Once it reaches maxRetries, 2, loadAd answers onAdFailed without loading, and nothing in
     * this class lowers it again.
     */
    var retryCount = 0
    private val maxRetries = 2
    var pendingUnitId: String? = null

    override fun isAdReady(): Boolean {
        return interstitialAd?.isReady == true
    }

    override fun loadAd(adUnitId: String, callback: InterstitialLoadCallback?) {
        if (isLoading) {
            callback?.onAdLoading()
            return
        }

        // This check comes after the isLoading check, so a call made during a load hears
        // onAdLoading even when retries are used up.
        if (retryCount >= maxRetries) {
            callback?.onAdFailed()
            return
        }

        if (interstitialAd?.isReady == true) {
            callback?.onAdLoaded()
            return
        }

        pendingUnitId = adUnitId
        interstitialAd = MaxInterstitialAd(adUnitId, context)
        // The flag is raised before loadAd, so a second call made during the load takes the first
        // early return.
        isLoading = true

        interstitialAd?.setListener(InterstitialLoadListener(16, this, callback))

        Log.d("AppLovinInterstitialAdManager", "Start loading ad: $adUnitId")
        interstitialAd?.loadAd()
    }

    override fun showAd(
        activity: Activity,
        screenName: String,
        callback: InterstitialShowCallback
    ) {
        interstitialAd?.let {
            if (it.isReady) {
                interstitialAd?.setListener(InterstitialShowListener(16, this, callback))
                interstitialAd?.setRevenueListener(AdRevenueListener(21, this, screenName))
                interstitialAd?.showAd(activity)
            } else {
                callback.onAdFailed()
            }
        } ?: run {
            callback.onAdFailed()
            // Nothing was loaded yet: start loading with the last requested unit
            pendingUnitId?.let { loadAd(it, null) }
        }
    }
}
