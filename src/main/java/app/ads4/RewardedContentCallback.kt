package app.ads4

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows one rewarded show: once the ad is dismissed it is dropped, so it is never shown twice,
 * and the show callback hears onAdClosed; an ad that fails to show is dropped too, and the
 * callback hears onAdUnavailable.
 */
class RewardedContentCallback(
    private val manager: RewardedAdManager,
    private val callback: ads.RewardedShowCallback,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.rewardedAd = null
        callback.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        manager.rewardedAd = null
        callback.onAdUnavailable()
    }
}
