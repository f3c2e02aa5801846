package app.sounds

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.ads.support.trackScreen
import app.belvirix.BelviRixScreenState
import app.belvirix.BelviRixSuccess
import app.belvirix.BelviRixViewModel
import app.belvirix.NativeAdLoadEffect
import app.content.model.Sound
import app.videos.NativeAdCard
import app.videos.rememberNavigationBarAd
import com.calbedor.airhornsound.R
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.StateFlow

/**
 * The Top Sounds destination: the 20 most played sounds that BelviRixViewModel reads from Room.
 * Written from the Kotlin screen of app/util2/AppUtils.kt (composeBelviRixRoute and its parts),
 * an R8 merge with library code that stays out of the build: the back arrow is [onHome], a sound's
 * tap is [onSoundClick] (the player, premium users at once, others after the ad dialog) and the
 * header action, shown while the view model's flag is set, is [message]. At the list's end, a user
 * who is not premium sees the navigation bar's native ad that app/belvirix/NativeAdLoadEffect loads.
 */
class BelviRixContent(val optionsRepo: Any?, val message: () -> Unit, val onSoundClick: (Any?) -> Any, val onHome: () -> Any) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        val viewModel: BelviRixViewModel = viewModel(LocalContext.current as ViewModelStoreOwner)
        @Suppress("UNCHECKED_CAST")
        val uiState by (viewModel.belviRix as StateFlow<BelviRixScreenState>).collectAsState()
        val isLoading by viewModel.adState.collectAsState()
        val ad = rememberNavigationBarAd { config, loader, loaded, unitId -> NativeAdLoadEffect(null, config, loader, loaded, unitId) }
        BelviRixScreen({ onHome() }, uiState, { onSoundClick(it) }, isLoading, message, ad)
    }
}

@Composable
private fun BelviRixScreen(onBack: () -> Unit, uiState: BelviRixScreenState, onSoundClick: (Sound) -> Unit, isLoading: Boolean, onActionClick: () -> Unit, ad: NativeAd?) {
    Column(Modifier.fillMaxSize().testTag("BelviRixContent")) {
        BelviRixHeader(onBack, onActionClick, isLoading)
        // Before the first query result nothing is shown below the header.
        if (uiState is BelviRixSuccess) {
            LazyColumn(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                contentPadding = PaddingValues(bottom = 48.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                items(uiState.sounds, key = { it.id }) { sound -> BelviRixSoundItem(sound, onSoundClick) }
                item { NativeAdCard(ad, screenName = "TopSoundScreen") }
            }
        }
    }
    trackScreen("BelviRixScreen")
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BelviRixHeader(onBack: () -> Unit, onActionClick: () -> Unit, actionsAreIcons: Boolean) {
    TopAppBar(
        title = { Text(stringResource(R.string.top_sounds_title)) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
        actions = { if (actionsAreIcons) IconButton(onClick = onActionClick) { Icon(Icons.Filled.Menu, contentDescription = null) } },
    )
}

@Composable
private fun BelviRixSoundItem(sound: Sound, onPlayPause: (Sound) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().height(120.dp).clickable { onPlayPause(sound) },
        shape = RoundedCornerShape(28.dp),
        color = Color(0xFF37474F),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(sound.name, color = Color.White, style = MaterialTheme.typography.titleMedium)
        }
    }
}
