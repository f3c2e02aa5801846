package app.ads6

import app.ads.callback.AdCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows one app-open show: once dismissed, the ad is dropped, the caller hears true and the
 * next ad starts loading.
 */
class AdFullScreenContentListener(
    val manager: AppOpenAdManager,
    val adCallback: AdCallback?,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowing = false
        adCallback?.let {
            @Suppress("UNCHECKED_CAST")
            (it.callback as (Boolean) -> Unit).invoke(true)
        }
        manager.lastAdUnitId?.let {
            manager.loadAd(it)
        }
    }
}
