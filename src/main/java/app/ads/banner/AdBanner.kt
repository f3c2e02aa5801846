package app.ads.banner

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** Where a screen puts its banner. */
enum class AdPosition { BOTTOM }

/** A banner for [unitId], loaded once; none is loaded while [adFree] is true. */
@Composable
fun rememberAdView(unitId: String, position: AdPosition, adFree: Boolean?): AdView {
    val context = LocalContext.current
    val adView = remember(unitId, position) {
        AdView(context).apply {
            setAdSize(AdSize.BANNER)
            setAdUnitId(unitId)
        }
    }
    remember(adView, adFree) { if (adFree != true) adView.loadAd(AdRequest.Builder().build()) }
    return adView
}

/** Shows [adView] in the layout, at the banner's height. */
@Composable
fun AdBanner(modifier: Modifier, adView: AdView) {
    AndroidView(
        factory = { (adView.parent as? ViewGroup)?.removeView(adView); adView },
        modifier = modifier.fillMaxWidth().height(AdSize.BANNER.height.dp),
    )
}
