package app.reward

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dao.ChallengeDao
import app.dao.loadChallenge
import app.navigation.video.RewardGate
import app.navigation.video.ViewModelNavCallback
import app.preferences.PreferencesStore
import app.repository.CompositeRepository
import app.videos.NativeAdCard
import app.videos.adPageColors
import app.videos.isNotPremium
import app.videos.rememberNativeAd
import com.calbedor.airhornsound.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativead.dialog.CountdownSequence
import nativead.dialog.RefreshHost
import nativead.dialog.RefreshSequence

/** The unlock-all reward's icon (a placeholder pinned to the raw id the compiled dialogs use). */
private const val UNLOCK_ALL_ICON = R.drawable.ic_reward_unlock_all

/**
 * The unlock-all gift of DownloadsRoute (ScreenContentLambda kind 2, drawn in compiled form by
 * AppHelpers.renderClaimRewardCard): a 5-step countdown, then a close button; the claim button
 * runs the rewarded ad through [gate], and an earned reward runs [RefreshSequence] on the
 * activity's [RefreshHost] (LambdaDispatcher kind 4, done here in place), after which the gate
 * opens the congratulations dialog. Opening it marks the special gift as shown. A user who is not
 * premium sees the native ad of remote config's native_ad_unlock_all_sound_unit_id under the
 * countdown.
 */
@Composable
fun EmbedRewardScreen(modifier: Modifier?, gate: RewardGate, onClose: ViewModelNavCallback) {
    val host: RefreshHost = viewModel(LocalContext.current as ViewModelStoreOwner)
    LaunchedEffect(Unit) { host.preferences.stateHolder.setSpecialGiftShown(true) }
    val remaining = remember { mutableIntStateOf(5) }
    val finished = remember { mutableStateOf(false) }
    val dismissed = remember { mutableStateOf(false) }
    LaunchedEffect(remaining.intValue) { CountdownSequence({ finished.value = true }, remaining, dismissed) }
    BackHandler { dismissed.value = true; onClose() }
    val ad = if (isNotPremium()) rememberNativeAd("native_ad_unlock_all_sound_unit_id") else null
    Column(
        (modifier ?: Modifier).fillMaxSize().background(Color.White).padding(top = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            if (finished.value) {
                IconButton({ dismissed.value = true; onClose() }, Modifier.size(50.dp)) { Icon(Icons.Filled.Close, "Close") }
            } else {
                Box(Modifier.size(50.dp).background(Color(0xFFEDE9E8), RoundedCornerShape(25.dp)), Alignment.Center) {
                    Text(remaining.intValue.toString(), color = Color(0xFF5C5C47))
                }
            }
        }
        NativeAdCard(ad, Modifier.padding(horizontal = 16.dp).border(0.5.dp, Color.Gray, RoundedCornerShape(8.dp)), "UnlockAllSoundsRewardedScreen", adPageColors())
        Text("A Gift Only for You", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(32.dp))
        Icon(painterResource(UNLOCK_ALL_ICON), null, Modifier.size(96.dp), tint = Color.Unspecified)
        Spacer(Modifier.height(32.dp))
        Text("Unlock All Sounds", color = Color.Black, style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(32.dp))
        Button(
            onClick = {
                gate { earned: Any? -> if (earned as Boolean) host.viewModelScope.launch { RefreshSequence(host) } }
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        ) { Text("Watch Video") }
    }
}

/**
 * The "Congratulations" dialog of the DialogAction destination (RewardContent's unlock-all
 * variant, on its rounded surface): its button closes it.
 */
@Composable
fun RewardDialog(onDismiss: () -> Unit) {
    BackHandler(onBack = onDismiss)
    Box(Modifier.fillMaxSize().testTag("DialogAction"), Alignment.Center) {
        Surface(shape = RoundedCornerShape(28.dp), color = Color.White) {
            Column(Modifier.padding(24.dp), Arrangement.Top, Alignment.CenterHorizontally) {
                Text("Congratulations!", color = Color.Black, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(10.dp))
                Icon(painterResource(UNLOCK_ALL_ICON), null, tint = Color.Unspecified)
                Text("You've received the reward: Unlock All Contents", color = Color.DarkGray, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(24.dp))
                Button(onDismiss, Modifier.width(250.dp)) { Text("OK") }
            }
        }
    }
}

/** RefreshSequence's first step: all content unlocked, and no sound left locked. */
suspend fun PreferencesStore.unlockAllContent() = withContext(dispatcher) {
    stateHolder.setAllContentUnlocked(true)
    stateHolder.clearLockedIds()
}

/** RefreshSequence's second step: every stored challenge sound unlocked for good. */
suspend fun CompositeRepository.unlockAll() = withContext(dispatcher) {
    val dao = dao as ChallengeDao
    dao.getAllIds().forEach { loadChallenge(dao, it) }
}
