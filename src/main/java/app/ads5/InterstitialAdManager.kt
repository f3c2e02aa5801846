/*
 * Loads and shows IronSource interstitials behind the app's interstitial contract. The constructor
 * registers a listener adapter with IronSource for this manager. loadAd queues callbacks in
 * loadListeners and uses isLoading so that only one SDK load starts at a time. showAd either shows
 * a ready ad with a new impression forwarder, or fails the pending show callbacks and starts a new
 * load.
 */
package app.ads5

import android.app.Activity
import android.util.Log
import ads.InterstitialAdManager as InterstitialAdManagerContract
import ads.InterstitialLoadCallback
import ads.InterstitialShowCallback
import app.analytics.Analytics
import com.ironsource.mediationsdk.IronSource
import app.ui.compose.InterstitialListenerAdapter

class InterstitialAdManager(val analyticsHelper: Analytics) : InterstitialAdManagerContract {
    val loadListeners = ArrayList<InterstitialLoadCallback>()
    val showListeners = ArrayList<InterstitialShowCallback>()
    var isLoading = false
    private var impressionForwarder: ImpressionForwarder? = null

    init {
        IronSource.setLevelPlayInterstitialListener(InterstitialListenerAdapter(this, 11))
    }

    override fun isAdReady(): Boolean = IronSource.isInterstitialReady()

    override fun loadAd(
        adUnitId: String,
        loadCallback: InterstitialLoadCallback?
    ) {
        Log.d("IronSourceInterstitialAdManager", "loadAd with unitId: $adUnitId")
        loadCallback?.let { loadListeners.add(it) }

        // When a load is already in flight, the new caller only gets onAdLoading, and its callback
        // stays queued in loadListeners.
        if (isLoading) {
            loadCallback?.onAdLoading()
            return
        }

        if (IronSource.isInterstitialReady()) {
            loadCallback?.onAdLoaded()
        } else {
            isLoading = true
            // Every queued listener is told that a load is starting before the SDK request goes
            // out, including listeners added by earlier calls.
            loadListeners.forEach { it.onAdLoading() }
            Log.d("IronSourceInterstitialAdManager", "Start loading ad")
            IronSource.loadInterstitial()
        }
    }

    override fun showAd(
        activity: Activity,
        screenName: String,
        showCallback: InterstitialShowCallback
    ) {
        if (IronSource.isInterstitialReady()) {
            showCallback?.let { showListeners.add(it) }
            // Each successful show replaces the forwarder with one that reports this screenName as
            // the placement.
            impressionForwarder?.let { IronSource.removeImpressionDataListener(it) }
            impressionForwarder = ImpressionForwarder(this, screenName, 0)
                .also { IronSource.addImpressionDataListener(it) }
            IronSource.showInterstitial()
        } else {
            showListeners.forEach { it.onAdFailed() }
            showListeners.clear()

            // The empty unit id and null callback only trigger a background load, so a later show
            // may succeed.
            loadAd("", null)
        }
    }
}
