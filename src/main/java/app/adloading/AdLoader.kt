package app.adloading

import android.content.Context
import app.ads6.NativeAdState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The native-ad loader that the screens' code names (app.adloading.AdLoader; adloading.AdLoader
 * and ads.AdManager in the two NativeAdLoadEffects): one NativeAdState of app/ads6 for each ad
 * unit id, filled through the Google Mobile Ads native ad loader. A unit that holds an ad or is
 * loading one is not asked again.
 */
class AdLoader(val context: Context) {
    private val states = mutableMapOf<String, NativeAdState>()

    private fun state(adUnitId: String) = states.getOrPut(adUnitId) { NativeAdState() }

    /** The ad of [adUnitId]: null until it has loaded. */
    fun getAdFlow(adUnitId: String): StateFlow<NativeAd?> = state(adUnitId).adFlow

    companion object {
        @JvmStatic
        fun loadAd(loader: AdLoader, adUnitId: String) {
            val state = loader.state(adUnitId)
            if (state.adInfo.isLoading || state.adFlow.value != null) return
            state.adInfo.isLoading = true
            com.google.android.gms.ads.AdLoader.Builder(loader.context, adUnitId).forNativeAd { ad ->
                state.adInfo.isLoading = false
                (state.adFlow as MutableStateFlow).value = ad
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    state.adInfo.isLoading = false
                }
            }).build().loadAd(AdRequest.Builder().build())
        }
    }
}
