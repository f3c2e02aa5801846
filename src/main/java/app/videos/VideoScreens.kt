package app.videos

import androidx.compose.foundation.background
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import ads.nativead.ui.EmbedNativeAdHeadline
import ads.nativead.ui.NativeAdBinderCoroutine
import ads.nativead.ui.NativeAdBinderRetryCoroutine
import ads.nativead.ui.NativeAdColors
import ads.nativead.ui.NativeAdColorsKt
import ads.nativead.ui.EmbedNativeAdResult
import app.adloading.AdLoader
import app.analytics.LocalAnalytics
import app.config.RemoteConfigLocals
import app.content.model.Video
import app.remoteconfig.RemoteConfigReader
import app.flow.mapping.HomeViewModel
import com.calbedor.airhornsound.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope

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

/** Loads one native ad of the remote config's ad unit [unitKey] through an [AdLoader]; null until it loads. */
@Composable
fun rememberNativeAd(unitKey: String): NativeAd? {
    val unitId = RemoteConfigLocals.LocalRemoteConfigHelper.current.getString(unitKey)
    val loader = rememberAdLoader()
    LaunchedEffect(unitId) { AdLoader.loadAd(loader, unitId) }
    return loader.getAdFlow(unitId).collectAsState().value
}

/** A screen's native-ad loader. */
@Composable
fun rememberAdLoader(): AdLoader {
    val context = LocalContext.current.applicationContext
    return remember { AdLoader(context) }
}

/**
 * The native ad of the navigation bar's unit (remote config navigation_bar_ad) for a tab's screen,
 * for a user who is not premium: [effect] makes the screen's NativeAdLoadEffect, which loads it
 * when the ad type is native_ad. Null until it has loaded.
 */
@Composable
fun rememberNavigationBarAd(effect: (RemoteConfigReader, AdLoader, MutableState<Boolean>, String) -> Function2<Any?, Any?, Any?>): NativeAd? {
    if (!isNotPremium()) return null
    val remoteConfig = RemoteConfigLocals.LocalRemoteConfigHelper.current
    val unitId = remoteConfig.getNativeAdUnitId()
    val loader = rememberAdLoader()
    // The effects read this state but do not decide on it.
    val loaded = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(unitId, block = effect(remoteConfig, loader, loaded, unitId) as suspend CoroutineScope.() -> Unit)
    return loader.getAdFlow(unitId).collectAsState().value
}

/** Whether the user is known not to be premium: the home view model's premium flag, which the ad gates read. */
@Composable
fun isNotPremium(): Boolean =
    viewModel<HomeViewModel>(LocalContext.current as ViewModelStoreOwner).bannerState.collectAsState().value == false

/**
 * The colours of the onboarding's and the unlock-all gift's ad cards: black headline and body,
 * white call-to-action and black, the primary colour for the store (the compiled code's
 * NativeAdStyles.colors(black, black, white, white, primary, 24)).
 */
@Composable
fun adPageColors(): NativeAdColors = NativeAdColorsKt.createDefaultColors(
    Color.Black.value.toLong(), Color.Black.value.toLong(), Color.White.value.toLong(), Color.White.value.toLong(),
    MaterialTheme.colorScheme.primary.value.toLong(), 24,
)

/**
 * A loaded native ad, in the native ad view of ads/nativead/ui, bound to that view with its
 * revenue logged under [screenName]: the plain card through NativeAdBinderCoroutine, the card in
 * [colors] (headline on base) through NativeAdBinderRetryCoroutine.
 */
@Composable
fun NativeAdCard(ad: NativeAd?, modifier: Modifier = Modifier, screenName: String = "VideoScreen", colors: NativeAdColors? = null) {
    if (ad == null) return
    val analytics = LocalAnalytics.current
    val view = remember { mutableStateOf<NativeAdView?>(null) }
    val bind = if (colors == null) NativeAdBinderCoroutine(ad, analytics, screenName, view, null)
        else NativeAdBinderRetryCoroutine(ad, analytics, screenName, view, null)
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(ad, view.value, block = bind as suspend CoroutineScope.() -> Unit)
    val background = if (colors == null) Modifier else Modifier.background(colors.base)
    EmbedNativeAdResult(modifier.fillMaxWidth().then(background).testTag("NativeAd"), { view.value = it }) {
        EmbedNativeAdHeadline(Modifier) {
            Text(stringResource(R.string.ad_label), Modifier.padding(16.dp), color = colors?.headline ?: Color.Unspecified)
        }
    }
}
