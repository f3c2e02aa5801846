/*
 * Draws the video list screen: a top bar, one titled row of cards per video type, and a native ad
 * card at the end for non-premium users. The callbacks arrive untyped and are cast to function
 * types when Content composes. A title's button passes the type, and a card passes its index in
 * the type's row together with the type.
 */
package app.videos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.ads.support.trackScreen
import app.ads2.FeedListViewModel
import app.common.ScreenTopBar
import com.calbedor.airhornsound.R

/**
 * The video list (the compiled code's VideoAdContent): the stored videos by type, with a native ad
 * for non-premium users. A type's title opens its videos through [onTypeClick] (the interstitial
 * first for non-premium users), a video opens the player through [onPlayerClick] (index, type),
 * and back is [onHome].
 */
class VideosContent(val optionsRepo: Any?, val message: Any?, val onTypeClick: Any?, val onPlayerClick: Any?, val onHome: Any?) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Taken from the activity's store, not the entry's, so it is shared with anything else
        // that asks the activity for it.
        val viewModel: FeedListViewModel = viewModel(LocalContext.current as ViewModelStoreOwner)
        val videos by viewModel.uiState.collectAsState()
        val isPremium by viewModel.isPremium.collectAsState()
        // Only the function arity is checked here; a value that is not a one-argument function
        // throws ClassCastException while composing.
        val typeClick = onTypeClick as (Any?) -> Any
        val playerClick = onPlayerClick as (Any?, Any?) -> Any
        val home = onHome as () -> Any
        // A null premium state means no ad and no load request.
        val ad = if (isPremium == false) rememberNativeAd("native_ad_onboarding_unit_id") else null
        Column(Modifier.fillMaxSize().testTag("VideosContent")) {
            ScreenTopBar(stringResource(R.string.videos_title)) { home() }
            LazyColumn(contentPadding = PaddingValues(bottom = 48.dp)) {
                // Null videos leave only the ad item. Each type is a lazy item keyed by its type,
                // so types must be distinct.
                videos?.forEach { (type, list) ->
                    item(key = type) {
                        Column {
                            Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(type, style = MaterialTheme.typography.titleLarge)
                                Spacer(Modifier.weight(1f))
                                TextButton(onClick = { typeClick(type) }, Modifier.testTag("VideoType:$type")) {
                                    Text(stringResource(R.string.video_type_all))
                                }
                            }
                            LazyRow(
                                contentPadding = PaddingValues(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                            ) {
                                // The index is the card's position within its type; for example,
                                // the third card of a type calls playerClick(2, type).
                                itemsIndexed(list) { index, video -> VideoCard(video) { playerClick(index, type) } }
                            }
                        }
                    }
                }
                // NativeAdCard draws nothing for a null ad, so this item is empty for premium
                // users and until the ad loads.
                item { NativeAdCard(ad, Modifier.padding(16.dp)) }
            }
        }
        trackScreen("VideoScreen")
    }
}
