package app.ringtone

import android.content.Context
import android.media.AudioManager
import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.audio.AudioVolumes
import app.content.model.ChallengeSound
import app.content.model.Sound
import app.content.model.UnlockedSound
import app.preferences.PreferencesStore
import app.repository.CompositeRepository
import app.sound.SoundFileSource
import app.ui2.MessageSink
import app.ui2.RingtoneTarget
import app.ui2.SettingsFlow
import app.ui2.SoundCountdownTimer
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The second sound player, for challenge sounds (the code also names it TimerViewModel): the
 * sound player's parts without vibration, billing or the network check. It reads the route's
 * "soundId" from its SavedStateHandle.
 */
class RingtoneViewModel(
    val soundRepository: CompositeRepository,
    val holder: SoundFileSource,
    val savedStateHandle: SavedStateHandle,
    val audioManager: AudioManager,
    val preferencesStore: PreferencesStore,
    val dispatcher: CoroutineDispatcher,
    val context: Context
) : ViewModel() {
    /** Player of the challenge sound. */
    @JvmField val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /** Remaining "play after" time, "mm:ss", or "" when no countdown runs. */
    @JvmField val messageFlow = MutableStateFlow("")

    /** The chosen "play after" time. */
    @JvmField val timerModeFlow = MutableStateFlow(RingtoneTimerOption.OFF)

    @JvmField var countDownTimer: CountDownTimer? = null

    /** The id of the challenge sound shown. */
    val soundIdFlow = MutableStateFlow(savedStateHandle.get<String>("soundId")!!)

    /** The loop switch. */
    val enabledFlow = MutableStateFlow(false)

    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val minVolume = AudioVolumes.minVolume(audioManager)
    val volumeFlow = MutableStateFlow(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat())

    /** The outcome of setting the sound as ringtone, until it is dismissed. */
    val resultFlow = MutableStateFlow<String?>(null)

    private val challenges = soundRepository.observeItems().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val selectedSoundFlow: StateFlow<ChallengeSound?> =
        combine(soundIdFlow, challenges) { id, all -> all.find { it.id == id } }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The other challenge sounds that are open to play (all of them for a premium user). */
    val othersFlow: StateFlow<List<ChallengeSound>> =
        combine(challenges, soundIdFlow, SettingsFlow(preferencesStore.stateHolder, 1)) { all, id, premium ->
            all.filter { it.id != id && (premium == true || it.lockType == UnlockedSound) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** What SetRingtoneCoroutine reads: the sound as a Sound, and where the outcome goes. */
    val ringtoneTarget: RingtoneTarget
        get() = RingtoneTarget(
            selectedSoundFlow.map { it?.let { c -> Sound(c.id, c.name, 0, 0, false, c.imageUrl, c.audioUrl, false) } },
            holder, context, MessageSink(resultFlow),
        )

    init {
        viewModelScope.launch { enabledFlow.collect { player.repeatMode = if (it) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF } }
        viewModelScope.launch {
            selectedSoundFlow.mapNotNull { it?.audioUrl }.distinctUntilChanged().collect { url ->
                player.setMediaItem(MediaItem.fromUri(url))
                player.playWhenReady = false
                player.prepare()
            }
        }
        viewModelScope.launch {
            timerModeFlow.collect { option ->
                countDownTimer?.cancel()
                countDownTimer = null
                if (option == RingtoneTimerOption.OFF) messageFlow.value = ""
                else countDownTimer = SoundCountdownTimer(this@RingtoneViewModel, option.durationMillis, 1).start()
            }
        }
    }

    /** Press on the image: with the loop off it plays from the start while held; on, play or pause. */
    fun press() {
        if (!enabledFlow.value) {
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.seekTo(0)
            player.play()
        } else if (player.isPlaying) {
            player.pause()
        } else {
            player.seekTo(0)
            player.play()
        }
    }

    /** Release of the image: with the loop off the sound stops. */
    fun release() {
        if (!enabledFlow.value) player.pause()
    }

    /** Sets the music volume; the slider's value is truncated to a step. */
    fun setVolume(level: Float) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level.toInt(), 0)
        volumeFlow.value = level.toInt().toFloat()
    }

    /** Follows the music volume after the hardware keys changed it. */
    fun readVolume() {
        volumeFlow.value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
    }

    /** Opens another challenge sound: the countdown stops, the timer goes off and the loop switch off. */
    fun selectSound(id: String) {
        soundIdFlow.value = id
        countDownTimer?.cancel()
        timerModeFlow.value = RingtoneTimerOption.OFF
        enabledFlow.value = false
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        player.release()
    }
}
