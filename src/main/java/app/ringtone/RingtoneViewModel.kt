package app.ringtone

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.preferences.PreferencesStore
import app.repository.CompositeRepository
import app.sound.SoundFileSource
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** The second sound player, for challenge sounds. */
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

    override fun onCleared() {
        player.release()
    }
}
