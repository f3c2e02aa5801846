/*
 * Logs the revenue of one app-open ad to the manager's analytics helper each time the ad reports a
 * paid event, tagged with its ad unit and mediation adapter.
 */
package app.ads6

import app.ads.support.logAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Revenue listener for one app-open ad.
 */
class AppOpenAdPaidEventListener(
    val manager: AppOpenAdManager,
    val ad: AppOpenAd,
    val adUnitId: String,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // The revenue is passed in micros, millionths of the currency unit.
        manager.analyticsHelper.logAdRevenue("app_open_ad", value.valueMicros, adUnitId, ad.responseInfo.mediationAdapterClassName, "")
    }
}
