package app.videos

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ads.support.trackScreen
import app.ads2.FeedViewModel
import app.common.ScreenTopBar
import app.content.model.Video
import app.navigation.video.IndexedVideoTypeHandler
import app.navigation.video.ScreenOpenHandler

/**
 * The videos of the route's type (FeedViewModel reads it). A video opens the player through
 * [onPlayerClick] (index, type); back, from the top bar or the system, is [onBack], which shows
 * the interstitial first to non-premium users.
 */
@Composable
fun VideoTypeScreen(entry: NavBackStackEntry, onBack: ScreenOpenHandler, onPlayerClick: IndexedVideoTypeHandler, modifier: Modifier) {
    val viewModel: FeedViewModel = entryViewModel(entry)
    @Suppress("UNCHECKED_CAST")
    val videos = viewModel.adsFlow.collectAsState().value as List<Video>
    BackHandler { onBack() }
    Column(modifier.fillMaxSize()) {
        ScreenTopBar(viewModel.itemKey) { onBack() }
        LazyVerticalGrid(
            GridCells.Adaptive(150.dp),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            itemsIndexed(videos) { index, video -> VideoCard(video) { onPlayerClick(index, viewModel.itemKey) } }
        }
    }
    trackScreen("TypeVideoScreen")
}
