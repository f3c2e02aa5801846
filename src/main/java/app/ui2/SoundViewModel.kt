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
import app.ads.bridge.CompositeHandler
import app.data.SettingsStore
import app.preferences.PreferencesStore
import app.prefs.StoreHolder
import app.preferences.TaggedHolder
import app.sound.SoundRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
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
    scope: ea.y_2,
    context: Context,
) : ViewModel() {

    val preferences: SoundRepository = preferences


    val soundRepository: TaggedHolder = soundRepository
    val audioManager: AudioManager = audioManager

    val config: PreferencesStore = config
    val billingFlow: CompositeHandler = billingFlow
    val scope: ea.y_2 = scope
    val context: Context = context

    val vibrator = context.getSystemService(Vibrator::class.java)

    /**
     * Started eagerly because vibrate() reads .value synchronously, with no subscriber needed; it
     * is false until the store first emits.
     */
    val vibrationEnabled = SettingsFlow(
            (config.storeHolder as StoreHolder).store as SettingsStore,
            0
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    /**
     * WhileSubscribed(5000) keeps the upstream alive for 5 s after the last subscriber leaves, so
     * a quick resubscribe does not restart collection.
     */
    val storedSetting = SettingsFlow(
            (config.storeHolder as StoreHolder).store as SettingsStore,
            1
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val settingFlow = SettingsFlow((config.storeHolder as StoreHolder).store as SettingsStore, 2)

    val storedCount = SettingsFlow(
            (config.storeHolder as StoreHolder).store as SettingsStore,
            3
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /** Maximum volume allowed by the device for the music stream. */
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /** Minimum volume allowed by the device for the music stream (OS dependent). */
    val minVolume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Below Android P the music stream minimum is taken as 0.
        AudioVolumes.minVolume(audioManager)
    } else {
        0
    }

    /** Player used for the sound. */
    val player: g2.z_2 = g2.m_2(context).a()


    /**
     * "soundId" must be in the SavedStateHandle; if it is absent, construction throws
     * NullPointerException.
     */
    val soundIdFlow: MutableStateFlow<String> =
        MutableStateFlow(savedStateHandle.get<String>("soundId")!!)


    /** Whether audio is currently playing. */
    val isPlayingFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    val isPlayingState = isPlayingFlow  // exposes the flow as a state

    /** Currently selected vibration mode. */
    val vibrationModeFlow: MutableStateFlow<VibrationMode> =
        MutableStateFlow(VibrationMode.OFF)

    val vibrationModeState = vibrationModeFlow

    /** Current music stream volume. */
    val volumeLevelFlow: MutableStateFlow<Float> =
        MutableStateFlow(
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        )

    val  volumeLevelState=volumeLevelFlow

    val selectedSoundFlow = ha.g0_2.s(soundIdFlow, SelectedSoundLoader(null, this, 0))

    val titleFlow: MutableStateFlow<String> = MutableStateFlow("")
    val titleState = titleFlow
    /** Whether a loading indicator should be shown. */
    val isLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val isLoadingState = isLoadingFlow

    val errorFlow: MutableStateFlow<String?>
    val uiStateFlow: StateFlow<SoundPlayerUiState>

    /**
     * Initializers run in declaration order, so selectedSoundFlow is already set here, and
     * errorFlow must be assigned before it is passed to combine.
     */
    init {
        val storedSoundFlow =
            SettingsFlow((preferences.storeHolder as StoreHolder).store as SettingsStore, 4)
        val soundsFlow = preferences.allSounds()
        val soundsCombiner = SoundsCombiner(3, null, 0)
        val soundsWithSelection = combine(soundsFlow, selectedSoundFlow, soundsCombiner)
        errorFlow = MutableStateFlow(null)
        val stateCombiner = UiStateCombiner(5, null)
        // combine emits nothing until all four sources have emitted, so subscribers see this
        // initial state until then.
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


    val isShownFlow = MutableStateFlow(false)
    val isAdShownFlow = MutableStateFlow(false)
    val isAdShownState = isAdShownFlow

    val isDialogVisibleFlow = SettingsFlow(
            (config.storeHolder as StoreHolder).store as SettingsStore,
            5
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    var countDownTimer: CountDownTimer? = null
    /**
     * This block runs after every property above is set, including isShownFlow and countDownTimer.
     * The collectors receive this, so any property declared below this block would still be null
     * when they start.
     */
    init {
        viewModelScope.launch(block = SoundStateCollector(this, null))
        viewModelScope.launch(block = PlaybackCollector(this, null))
        viewModelScope.launch(block = VolumeCollector(this, null))
        viewModelScope.launch(block = TimerCollector(this, null))
        viewModelScope.launch(block = SettingsCollector(this, null))
        player.o.a(PlayerListener(this, 0))
    }
    public override fun onCleared() {
        // The waveform repeats until cancelled, so it is stopped here along with the player and
        // any running timer.
        vibrator.cancel()
        player.o0()
        player.f0()
        countDownTimer?.cancel()

    }

    /**
     * Starts a repeating vibration (500 ms on, 10 ms off) when vibration is enabled.
     */
    fun vibrate() {
        if (vibrationEnabled.value as Boolean) {
            // Timings are 0 ms delay, 500 ms on, 10 ms off. Repeat index 0 loops from the start
            // until vibrator.cancel().
            val timings = longArrayOf(0, 500, 10)
            val effect: VibrationEffect = VibrationEffect.createWaveform(timings, 0)
            vibrator.vibrate(effect)
        }
    }
}
