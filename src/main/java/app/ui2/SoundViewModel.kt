/*
 * Holds the state of a sound player screen: an ExoPlayer, the device's music volume range, the
 * selected sound looked up by the saved "soundId", and several settings exposed as StateFlows. The
 * first init block combines the selected sound, the other sounds, a favourites setting and an
 * error into a single UI state. The second starts collector coroutines and a player listener.
 * onCleared stops vibration, the player and any countdown timer.
 */
package app.ui2

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AudioVolumes
import app.connectivity.NetworkMonitor as CompositeHandler
import androidx.media3.exoplayer.ExoPlayer
import app.content.model.Sound
import app.preferences.PreferencesStore
import kotlinx.coroutines.CoroutineDispatcher
import app.sound.SoundFileSource as TaggedHolder
import app.sound.SoundSettingsRepository as SoundRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the sound playback screen.
 *
 * It exposes various UI states as [StateFlow]s for the UI layer to observe.
 */
 class SoundViewModel(
    preferences: SoundRepository,
    soundRepository: TaggedHolder,
    savedStateHandle: SavedStateHandle,
    audioManager: AudioManager,
    config: PreferencesStore,
    billingFlow: CompositeHandler,
    scope: CoroutineDispatcher,
    context: Context,
) : ViewModel() {

    val preferences: SoundRepository = preferences


    val soundRepository: TaggedHolder = soundRepository
    val audioManager: AudioManager = audioManager

    val config: PreferencesStore = config
    val billingFlow: CompositeHandler = billingFlow
    val scope: CoroutineDispatcher = scope
    val context: Context = context

    /**
     * Used by vibrate() and cancelled in onCleared().
     */
    @JvmField val vibrator = context.getSystemService(Vibrator::class.java) as Vibrator

    /**
     * Eager sharing keeps the value up to date without subscribers, so vibrate() can read it
     * synchronously; it reads false until the first emission.
     */
    val vibrationEnabled = SettingsFlow(
            config.stateHolder,
            0
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    /**
     * WhileSubscribed(5000) keeps the upstream alive for 5 seconds after the last subscriber
     * leaves, so a brief gap such as a configuration change does not restart it.
     */
    val storedSetting = SettingsFlow(
            config.stateHolder,
            1
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Left as a cold flow, so every collector starts its own upstream.
     */
    val settingFlow = SettingsFlow(config.stateHolder, 2)

    val storedCount = SettingsFlow(
            config.stateHolder,
            3
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /** Maximum volume allowed by the device for the music stream. */
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /** Minimum volume allowed by the device for the music stream (OS dependent). */
    val minVolume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // The platform minimum exists only from API 28 (P); older versions use 0.
        AudioVolumes.minVolume(audioManager)
    } else {
        0
    }

    /** Player used for the sound. */
    @JvmField val player: ExoPlayer = ExoPlayer.Builder(context).build()


    /**
     * The double-bang throws NullPointerException when the saved state has no "soundId", so the
     * screen must be opened with that argument.
     */
    val soundIdFlow: MutableStateFlow<String> =
        MutableStateFlow(savedStateHandle.get<String>("soundId")!!)


    /** Whether audio is currently playing. */
    val isPlayingFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    val isPlayingState = isPlayingFlow  // exposes the flow as a state

    /** Currently selected "play after" timer option. */
    @JvmField val timerOptionFlow: MutableStateFlow<TimerOption> =
        MutableStateFlow(TimerOption.OFF)

    val timerOptionState = timerOptionFlow

    /** Current music stream volume. */
    val volumeLevelFlow: MutableStateFlow<Float> =
        MutableStateFlow(
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        )

    val  volumeLevelState=volumeLevelFlow

    /**
     * A new id cancels the previous lookup; when no sound matches, null is emitted.
     */
    val selectedSoundFlow = soundIdFlow.flatMapLatest { id -> preferences.getAllSounds().map { all -> all.find { it.id == id } } }

    @JvmField val titleFlow: MutableStateFlow<String> = MutableStateFlow("")
    val titleState = titleFlow
    /** Whether a loading indicator should be shown. */
    val isLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val isLoadingState = isLoadingFlow

    val errorFlow: MutableStateFlow<String?>
    val uiStateFlow: StateFlow<SoundPlayerUiState>

    /**
     * Initializers run in declaration order, so errorFlow must be assigned before uiStateFlow
     * combines it.
     */
    init {
        val storedSoundFlow =
            SettingsFlow(preferences.stateHolder, 4)
        val soundsFlow = preferences.getAllSounds()
        // Drops the selected sound from the list; with no selection, only sounds whose id equals
        // null would be dropped.
        val soundsCombiner = { sounds: List<Sound>, selected: Sound? -> sounds.filter { it.id != selected?.id } }
        val soundsWithSelection = combine(soundsFlow, selectedSoundFlow, soundsCombiner)
        errorFlow = MutableStateFlow(null)
        // Loading is false once real data arrives, and the favourites value must be a Set or the
        // cast throws; the favourite flag is true when the selected id is in that set.
        val stateCombiner = { sound: Sound?, sounds: List<Sound>, favorites: Any?, error: String? -> SoundPlayerUiState(error, sound, false, sounds, sound?.id in (favorites as Set<*>)) }
        // The initial state shows loading with no sound and an empty list until all four flows
        // have emitted.
        uiStateFlow =
            combine(
                selectedSoundFlow,
                soundsWithSelection,
                storedSoundFlow,
                errorFlow,
                transform = stateCombiner
            ).stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = SoundPlayerUiState(null, null, true, emptyList(), false)
            )
    }


    @JvmField val isShownFlow = MutableStateFlow(false)
    val isAdShownFlow = MutableStateFlow(false)
    val isAdShownState = isAdShownFlow

    val isDialogVisibleFlow = SettingsFlow(
            config.stateHolder,
            5
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    @JvmField var countDownTimer: CountDownTimer? = null
    /**
     * This block comes after the ad and dialog properties, so those are already initialized when
     * the collectors start.
     */
    init {
        viewModelScope.launch(block = soundFlowCollector(this))
        viewModelScope.launch(block = uiStateFlowCollector(this))
        viewModelScope.launch { TimerOptionCollector(this@SoundViewModel).collectTimerOption(this) }
        viewModelScope.launch(block = FlowCollectorCoroutine(this))
        viewModelScope.launch { UnlockCollector(this@SoundViewModel).collectUnlocks() }
        player.addListener(BooleanSetterCallback(this, 0))
    }
    /**
     * Releasing the player after stopping it frees its resources, and cancel() ends the endless
     * waveform started by vibrate().
     */
    public override fun onCleared() {
        vibrator.cancel()
        player.stop()
        player.release()
        countDownTimer?.cancel()

    }

    /**
     * Starts a repeating vibration (500 ms on, 10 ms off) when vibration is enabled.
     */
    fun vibrate() {
        if (vibrationEnabled.value as Boolean) {
            val timings = longArrayOf(0, 500, 10)
            // Repeat index 0 loops the whole pattern until vibrator.cancel() is called.
            val effect: VibrationEffect = VibrationEffect.createWaveform(timings, 0)
            vibrator.vibrate(effect)
        }
    }
}
