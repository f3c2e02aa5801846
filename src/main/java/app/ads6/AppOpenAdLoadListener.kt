/*
 * Receives the result of one app open ad load and writes it back into the manager that started it.
 * Either outcome clears the manager's loading flag and releases the optional guard, so the next
 * loadAd call can start and a waiting caller is not left blocked.
 */
package app.ads6

import android.util.Log
import app.ads.support.logAdFailedToLoad
import app.ads.support.logScreenView
import app.util.LoadGuard
import app.util.LoadGuardHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdLoadListener(
    val manager: AppOpenAdManager,
    val loadCallback: LoadGuardHolder?,
    val adUnitId: String,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        Log.d("AppOpenAdManager", "onAdLoaded.")
        manager.analyticsHelper.logScreenView("app_open_ad")
        ad.onPaidEventListener = AppOpenAdPaidEventListener(manager, ad, adUnitId)
        manager.appOpenAd = ad
        manager.isLoading = false
        // Stamps the time that the manager's four-hour freshness checks in loadAd and showAd
        // measure against.
        manager.loadTimeInMillis = System.currentTimeMillis()
        // Releases the guard so a waiting splash flow can continue.
        loadCallback?.let {
            LoadGuard.release(it.checker, it.callback)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loadCallback?.let {
            LoadGuard.release(it.checker, it.callback)
        }
        manager.isLoading = false
        Log.d("AppOpenAdManager", "onAdFailedToLoad: ${loadAdError.message}")
        manager.analyticsHelper.logAdFailedToLoad(
            "app_open_ad", loadAdError.code, loadAdError.message
        )
    }
}
