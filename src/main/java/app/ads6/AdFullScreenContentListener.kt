package app.ads6

import app.ads.callback.AdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows one app-open show: once dismissed, the ad is dropped, the caller hears true and the
 * next ad starts loading. An ad that fails to show ends the same way, and the caller hears false.
 */
class AdFullScreenContentListener(
    val manager: AppOpenAdManager,
    val adCallback: AdCallback?,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = close(true)

    override fun onAdFailedToShowFullScreenContent(error: AdError) = close(false)

    private fun close(shown: Boolean) {
        manager.appOpenAd = null
        manager.isShowing = false
        adCallback?.let {
            @Suppress("UNCHECKED_CAST")
            (it.callback as (Boolean) -> Unit).invoke(shown)
        }
        manager.lastAdUnitId?.let {
            manager.loadAd(it)
        }
    }
}
