package app.videos

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import ads.nativead.ui.EmbedNativeAdHeadline
import ads.nativead.ui.EmbedNativeAdResult
import app.config.RemoteConfigLocals
import app.content.model.Video
import com.calbedor.airhornsound.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A view model of the destination [entry], made by the activity's graph (Hilt_MainActivity) from
 * the entry's arguments, as hiltViewModel() would.
 */
@Composable
inline fun <reified VM : ViewModel> entryViewModel(entry: NavBackStackEntry): VM = viewModel(
    entry, factory = (LocalContext.current as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory,
    extras = entry.defaultViewModelCreationExtras,
)

/** A video of a list: its name on a card; a tap is [onClick]. */
@Composable
fun VideoCard(video: Video, onClick: () -> Unit) {
    Card(Modifier.width(150.dp).height(200.dp).clickable(onClick = onClick).testTag("Video:${video.id}")) {
        Box(Modifier.padding(8.dp), contentAlignment = Alignment.BottomStart) {
            Text(video.name, style = MaterialTheme.typography.titleSmall)
        }
    }
}

/** Loads one native ad of the remote config's ad unit [unitKey]; null until it loads. */
@Composable
fun rememberNativeAd(unitKey: String): NativeAd? {
    val context: Context = LocalContext.current
    val unitId = RemoteConfigLocals.LocalRemoteConfigHelper.current.getString(unitKey)
    var ad by remember(unitId) { mutableStateOf<NativeAd?>(null) }
    LaunchedEffect(unitId) {
        AdLoader.Builder(context, unitId).forNativeAd { ad = it }.build().loadAd(AdRequest.Builder().build())
    }
    return ad
}

/** A loaded native ad, in the native ad view of ads/nativead/ui. */
@Composable
fun NativeAdCard(ad: NativeAd?, modifier: Modifier = Modifier) {
    if (ad == null) return
    EmbedNativeAdResult(modifier.fillMaxWidth().testTag("NativeAd"), {}) {
        EmbedNativeAdHeadline(Modifier) { Text(stringResource(R.string.ad_label), Modifier.padding(16.dp)) }
    }
}
