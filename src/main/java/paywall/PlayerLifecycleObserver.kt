package paywall

import androidx.lifecycle.w_2
import androidx.lifecycle.e_2
import androidx.media3.exoplayer.ExoPlayer
import g2.z_2

/**
 * Each callback casts the player to z_2, so a player that is not a z_2 throws ClassCastException.
 */
class PlayerLifecycleObserver(val player: ExoPlayer) : e_2 {
    override fun b(owner: w_2) {
        (player as z_2).k0(true)
    }

    override fun c(owner: w_2) {
        (player as z_2).k0(false)
    }
}
