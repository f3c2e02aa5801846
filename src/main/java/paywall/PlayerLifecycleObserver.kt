package paywall

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * Plays the player while the owner is resumed and pauses it when the owner pauses.
 */
class PlayerLifecycleObserver(val player: ExoPlayer) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        player.playWhenReady = true
    }

    override fun onPause(owner: LifecycleOwner) {
        player.playWhenReady = false
    }
}
