package app.ads4

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows one interstitial show: once the ad is dismissed it is dropped, so it is never shown
 * twice, and the show callback hears onAdClosed; an ad that fails to show is dropped too, and the
 * callback hears onAdFailed.
 */
class InterstitialContentCallback(
    private val manager: InterstitialAdManager,
    private val callback: ads.InterstitialShowCallback,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.interstitialAd = null
        callback.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        manager.interstitialAd = null
        callback.onAdFailed()
    }
}
