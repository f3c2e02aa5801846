/*
 * Pairs an observable native ad, initially null, with that ad's mutable bookkeeping.
 */
package app.ads6

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class NativeAdState(
    val adFlow: StateFlow<NativeAd?> = MutableStateFlow(null),
    val adInfo: NativeAdInfo = NativeAdInfo(),
)
