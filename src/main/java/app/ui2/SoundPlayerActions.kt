package app.ui2

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.content.model.Sound
import app.sound.SoundFileSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/*
 * The sound player's actions, which the compiled code holds in the merged lambdas of
 * ActionDispatcher, ActionDispatcher2 and DispatchLambda (left out of the build).
 */

/** Press on the image: offline, the network dialog; loop on, play or pause; else play while held. */
fun SoundViewModel.press() {
    if (isShownFlow.value) {
        isAdShownFlow.value = true
    } else if (isPlayingFlow.value) {
        if (player.isPlaying) {
            vibrator.cancel()
            player.pause()
        } else {
            player.seekTo(0)
            player.play()
            vibrate()
        }
    } else {
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.seekTo(0)
        vibrate()
        player.play()
    }
}

/** Release of the image: with the loop off the sound stops. */
fun SoundViewModel.release() {
    if (!isPlayingFlow.value) {
        vibrator.cancel()
        player.pause()
    }
}

/** Sets the music volume; the slider's value is truncated to a step. */
fun SoundViewModel.setVolume(level: Float) {
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level.toInt(), 0)
    volumeLevelFlow.value = level.toInt().toFloat()
}

/** Follows the music volume after the hardware keys changed it. */
fun SoundViewModel.readVolume() {
    volumeLevelFlow.value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
}

/** Opens another sound: the countdown stops, the timer goes off and the loop switch off. */
fun SoundViewModel.selectSound(id: String) {
    soundIdFlow.value = id
    countDownTimer?.cancel()
    timerOptionFlow.value = TimerOption.OFF
    isPlayingFlow.value = false
}

/** Adds the sound to the favourites, or takes it out. */
fun SoundViewModel.toggleFavorite(sound: Sound, favorite: Boolean) {
    viewModelScope.launch { preferences.setFavorite(sound.id, !favorite) }
}

/** Unlocks a locked sound once the rewarded ad was watched. */
fun SoundViewModel.unlock(sound: Sound) {
    viewModelScope.launch { preferences.stateHolder.setSoundState(sound.id, false) }
}

/** Reports the outcome of setting a sound as ringtone in the player's message. */
class MessageSink(private val message: MutableStateFlow<String?>) {
    fun report(title: String?, text: String) {
        message.value = text
    }
}

/** The names SetRingtoneCoroutine reads, which both players hand it. */
class RingtoneTarget(val songIdSource: Flow<Sound?>, val holder: SoundFileSource, val context: Context, val stateSink: MessageSink)

val SoundViewModel.ringtoneTarget: RingtoneTarget get() = RingtoneTarget(selectedSoundFlow, soundRepository, context, MessageSink(errorFlow))
val SoundFileSource.supervisorIO: CoroutineDispatcher get() = dispatcher

/** Downloads the sound at [url] into the app's music folder. */
suspend fun resolveSongUri(holder: SoundFileSource, url: String): Uri = holder.dataSource.downloadSound(url)
