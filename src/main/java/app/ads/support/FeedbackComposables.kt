/*
 * ChallengeRoute gathers the For You state from three ForYouViewModel flows and a navigation-bar
 * native ad. It hands them, with one click handler, to ChallengeScreen, which draws a top bar with
 * the coin count, a lazy list of sound cards ending in the ad card, and a dialog while a message
 * is pending. Clicks branch on each sound's lockType, the same three cases the card labels show.
 * InputScreen keeps no text of its own, while ChipList remembers its own selection set.
 */
package app.ads.support

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.content.model.ChallengeSound
import app.content.model.LockedSound
import app.content.model.ProgressSound
import app.navigation.video.SoundPlayerCallbacks
import app.sounds.ChallengeSoundUiState
import app.sounds.ChallengeSoundUnlockTask
import app.sounds.ForYouViewModel
import app.sounds.NativeAdLoadEffect
import app.sounds.pendingState
import app.sounds.toastMessage
import app.sounds.unlockChallengeSound
import app.ui.theme.TopBarChipColor
import app.videos.NativeAdCard
import app.videos.rememberNavigationBarAd
import com.calbedor.airhornsound.R
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.launch

/**
 * The For You screen (challenge sounds) and the feedback form's description input and issue-type
 * chips; only its members that the code calls are here.
 */
object FeedbackComposables {
    /**
     * A tap on an open sound plays it through [listener]; a coin-locked one is unlocked for 30
     * coins, one locked behind ads after the rewarded ad that [showRewarded] shows. At the list's end,
     * a user who is not premium sees the navigation bar's native ad that app/sounds/NativeAdLoadEffect
     * loads.
     */
    @Composable
    fun ChallengeRoute(
        viewModel: ForYouViewModel,
        onBack: () -> Unit,
        onOpenPaywall: () -> Unit,
        showRewarded: (Any?) -> Unit,
        listener: SoundPlayerCallbacks,
    ) {
        // Each collected flow recomposes the route on every new value, so the screen shows the
        // latest list, coin count and flag.
        val uiState by viewModel.combinedState.collectAsState()
        val coins by viewModel.dataFlow.collectAsState()
        val previewPaywall by viewModel.flagFlow.collectAsState()
        // NativeAdLoadEffect runs with a null first argument; ad is the loaded NativeAd, or null
        // until one arrives.
        val ad = rememberNavigationBarAd { config, loader, loaded, unitId -> NativeAdLoadEffect(null, config, loader, loaded, unitId) }
        ChallengeScreen(
            uiState = uiState,
            coins = coins,
            previewPaywall = previewPaywall,
            onBack = onBack,
            onOpenPaywall = onOpenPaywall,
            onSoundClick = { sound ->
                when (sound.lockType) {
                    // Launched in the view model's scope rather than a composition scope, so the
                    // unlock keeps going if the screen leaves composition.
                    LockedSound -> viewModel.viewModelScope.launch { viewModel.unlockChallengeSound(sound) }
                    // Only a value equal to true counts as a reward: false, null or any
                    // non-Boolean result shows the toast instead.
                    ProgressSound -> showRewarded { earned: Any? ->
                        // MultiActionLambda kind 24: no reward means the ad was not ready.
                        if (earned == true) viewModel.viewModelScope.launch(block = ChallengeSoundUnlockTask(viewModel, sound))
                        else viewModel.toastMessage.value = "The ads is loading. Please wait a few seconds"
                    }
                    else -> listener(sound)
                }
            },
            onMessageDismiss = { viewModel.pendingState.value = null },
            ad = ad,
        )
    }

    /**
     * Stateless: everything drawn comes from its parameters and every tap goes out through a
     * callback.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ChallengeScreen(
        uiState: ChallengeSoundUiState,
        coins: Int,
        previewPaywall: Boolean,
        onBack: () -> Unit,
        onOpenPaywall: () -> Unit,
        onSoundClick: (ChallengeSound) -> Unit,
        onMessageDismiss: () -> Unit,
        ad: NativeAd?,
    ) {
        Column(Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(stringResource(R.string.for_you_title)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
                actions = {
                    Surface(shape = RoundedCornerShape(28), color = TopBarChipColor) {
                        // The coin count fills the for_you_coins format argument, drawn in black
                        // on the top bar chip colour.
                        Text(stringResource(R.string.for_you_coins, coins), Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = Color.Black)
                    }
                    // A premium user (the paywall preview) has everything open already.
                    if (!previewPaywall) TextButton(onClick = onOpenPaywall) { Text(stringResource(R.string.for_you_premium)) }
                },
            )
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying by id keeps each card's state with its sound when the list changes;
                // LazyColumn throws if two sounds share an id.
                items(uiState.challengeSounds, key = { it.id }) { sound ->
                    Card(Modifier.fillMaxWidth().clickable { onSoundClick(sound) }) {
                        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(sound.name)
                            // The weighted spacer takes the free width, pushing the action label
                            // to the row's end.
                            Spacer(Modifier.weight(1f))
                            Text(
                                when (sound.lockType) {
                                    LockedSound -> stringResource(R.string.for_you_unlock_coins)
                                    ProgressSound -> stringResource(R.string.for_you_unlock_ad)
                                    else -> stringResource(R.string.for_you_play)
                                }
                            )
                        }
                    }
                }
                // The ad card is always the last item, whether ad is null or not.
                item { NativeAdCard(ad, screenName = "ForYouScreen") }
            }
        }
        // Drawn after the column while a message is present; a tap outside the dialog and a tap on
        // its button both call onMessageDismiss.
        uiState.userMessage?.let { message ->
            AlertDialog(
                onDismissRequest = onMessageDismiss,
                confirmButton = { Button(onClick = onMessageDismiss) { Text(stringResource(R.string.for_you_ok)) } },
                text = { Text(message) },
            )
        }
        // Called on every composition of this screen, with the same screen name the ad card gets.
        trackScreen("ForYouScreen")
    }

    /** The feedback description: a multi-line field that fills [modifier]. */
    @Composable
    fun InputScreen(modifier: Modifier, text: String, onTextChange: (String) -> Unit) {
        // The field holds no text of its own: each edit goes to onTextChange, and only the text
        // passed back is shown.
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
            placeholder = { Text(stringResource(R.string.feedback_description_hint)) },
        )
    }

    /**
     * One chip per issue type; a tap selects or clears it and hands its label to [onToggle], or to
     * [onOther] for the last option ("Other").
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ChipList(modifier: Modifier?, onToggle: (String) -> Unit, options: List<String>, onOther: (String) -> Unit) {
        // Remembered per composition: the selection is lost when ChipList leaves composition and
        // is not reset when options change.
        var selected by remember { mutableStateOf(setOf<String>()) }
        FlowRow((modifier ?: Modifier).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Example with options Crash, Ads, Other: tapping Other selects it and calls
            // onOther("Other"), and tapping Ads calls onToggle("Ads"). A second tap on either
            // deselects it but calls the same callback again. An earlier option with the same
            // label as the last one also goes to onOther, since labels are compared by value.
            options.forEach { option ->
                FilterChip(
                    selected = option in selected,
                    onClick = {
                        selected = if (option in selected) selected - option else selected + option
                        if (option == options.last()) onOther(option) else onToggle(option)
                    },
                    label = { Text(option) },
                )
            }
        }
    }
}
