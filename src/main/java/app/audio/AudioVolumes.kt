package app.audio

import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Stream volume limits that only newer Android versions report. */
object AudioVolumes {
    /** The lowest volume the music stream can be set to. */
    @RequiresApi(Build.VERSION_CODES.P)
    fun minVolume(audioManager: AudioManager): Int =
        audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
}
