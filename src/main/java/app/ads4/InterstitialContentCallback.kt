package app.ads4

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows one interstitial show: once the ad is dismissed it is dropped, so it is never shown
 * twice, and the show callback hears onAdClosed.
 */
class InterstitialContentCallback(
    private val manager: InterstitialAdManager,
    private val callback: ads.InterstitialShowCallback,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.interstitialAd = null
        callback.onAdClosed()
    }
}
