/*
 * Plays a list of videos in a vertical pager and lays a closable native ad over it on some pages.
 * VideoPlayerScreen gets the list and start index from an entry-scoped view model and tells each
 * VideoPage whether it is the current page. It also watches page changes to raise the ad overlay.
 * VideoPage owns its player from creation to release and mirrors its playing and error state into
 * Compose state.
 */
package app.ui3

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavBackStackEntry
import app.ads.support.trackScreen
import app.content.model.Video
import app.records.RecordDetailViewModel
import app.videos.NativeAdCard
import app.videos.entryViewModel
import app.videos.rememberNativeAd
import com.calbedor.airhornsound.R

/** Whether the player shows its native ad on [page]: every third page past the third (5, 8, 11, ...). */
fun showsNativeAd(page: Int): Boolean = (page + 1) % 3 == 0 && page > 3

/**
 * The video player: a vertical pager over the videos of the route's type, opened at the route's
 * index, each page on its own ExoPlayer that plays while it is the current page. Landing on a page
 * that [showsNativeAd] shows a native ad over it to non-premium users. Back is [onBack].
 */
@Composable
fun VideoPlayerScreen(entry: NavBackStackEntry, onBack: () -> Any, modifier: Modifier) {
    // Scoped to the back stack entry and built with the entry's extras, so the view model sees
    // this route's arguments.
    val viewModel: RecordDetailViewModel = entryViewModel(entry)
    val videos = viewModel.videos.collectAsState().value
    val isPremium by viewModel.isPremium.collectAsState()
    // Survives page changes: only the effect below sets it, and only the close button clears it.
    var showNative by remember { mutableStateOf(false) }
    BackHandler { onBack() }
    Box(modifier.fillMaxSize().background(Color.Black)) {
        if (videos != null) {
            // The start index is read only when the state is first remembered; the page count
            // follows the current list size.
            val pagerState = rememberPagerState(viewModel.startIndex) { videos.size }
            // Relaunches on every page change. For page 5, (5 + 1) % 3 == 0 and 5 > 3, so the ad
            // shows. Page 2 passes the modulo test but not page > 3.
            LaunchedEffect(pagerState.currentPage) {
                if (showsNativeAd(pagerState.currentPage)) {
                    Log.d("VideoPlayer", "Show Native")
                    showNative = true
                }
            }
            // Only the current page gets true; neighbouring pages that the pager composes get
            // false and stay paused.
            VerticalPager(pagerState, Modifier.fillMaxSize().testTag("VideoPager")) { page ->
                VideoPage(videos[page], page == pagerState.currentPage)
            }
        }
        IconButton(onClick = { onBack() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.btn_back), tint = Color.White)
        }
        // As the last child of the Box, the overlay covers both the pager and the back button; a
        // null premium state keeps it hidden.
        if (showNative && isPremium == false) {
            // Composed only while the overlay is wanted, so the ad is first requested here;
            // nothing is drawn until it loads.
            val ad = rememberNativeAd("native_video_games")
            if (ad != null) {
                Column(Modifier.fillMaxSize().background(Color.White).testTag("VideoNativeAd"), horizontalAlignment = Alignment.CenterHorizontally) {
                    NativeAdCard(ad, Modifier.weight(1f))
                    TextButton(onClick = { showNative = false }) { Text(stringResource(R.string.close)) }
                }
            }
        }
    }
    trackScreen("VideoPlayerScreen")
}

/**
 * One video on its own player, released when the page leaves: it plays while [playWhenReady]; a
 * tap pauses or resumes it, and a failed load offers a retry.
 */
@Composable
fun VideoPage(video: Video, playWhenReady: Boolean) {
    val context = LocalContext.current
    // Keyed by URL: a new URL builds a new prepared player, and the effect keyed on the player
    // releases the old one.
    val player = remember(video.videoUrl) {
        ExoPlayer.Builder(context).build().apply { setMediaItem(MediaItem.fromUri(video.videoUrl)); prepare() }
    }
    // Starts false, so the play icon shows until the listener reports playback.
    var isPlaying by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) { isPlaying = playing }
            // Any playback error switches the page to the retry view.
            override fun onPlayerError(error: PlaybackException) { failed = true }
        }
        player.addListener(listener)
        onDispose { player.release() }
    }
    // Leaving the current page sets this false and pauses playback; coming back resumes it.
    LaunchedEffect(playWhenReady) { player.playWhenReady = playWhenReady }
    Box(Modifier.fillMaxSize().testTag("VideoPage:${video.id}"), contentAlignment = Alignment.Center) {
        AndroidView(
            factory = { PlayerView(it).apply { useController = false; this.player = player } },
            modifier = Modifier.fillMaxSize().clickable { player.playWhenReady = !player.playWhenReady },
        )
        if (failed) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.video_failed), color = Color.White)
                // Clears the error first, then prepares the same media item again.
                Button(onClick = { failed = false; player.prepare() }) { Text(stringResource(R.string.video_retry)) }
            }
        } else if (!isPlaying) {
            Icon(Icons.Filled.PlayArrow, null, Modifier.size(64.dp), tint = Color.White)
        }
    }
}
