/*
 * Registers a broadcast receiver for the volume-changed action while a Compose disposable effect
 * is active, and unregisters it when the effect is disposed. Both branches do the same work and
 * differ only in the case number passed to VolumeChangeReceiver.
 */
package app.ui2

import android.content.Context
import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** Disposable-effect body that registers a volume-change receiver forwarding to [callback] and returns the effect's disposal handle. */
class VolumeReceiverLambda(
    private val context: Context,
    private val callback: (Any?) -> Unit,
    private val caseIndex: Int,
) : Function1<Any?, DisposableEffectResult> {

    /**
     * received must be a DisposableEffectScope, or the cast throws before anything is registered.
     */
    override fun invoke(received: Any?): DisposableEffectResult {
        val disposableEffectScope = received as DisposableEffectScope
        return when (caseIndex) {
            0 -> {
                val volumeReceiver = VolumeChangeReceiver(0, callback)
                val volumeChangedFilter = IntentFilter()
                volumeChangedFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
                context.registerReceiver(volumeReceiver, volumeChangedFilter)
                // onDispose unregisters the same receiver instance, so each effect run pairs one
                // register with one unregister. Without it the receiver would stay registered
                // after the effect leaves, keeping the context and the callback referenced.
                disposableEffectScope.onDispose { context.unregisterReceiver(volumeReceiver) }
            }
            else -> {
                val volumeReceiver = VolumeChangeReceiver(1, callback)
                val volumeChangedFilter = IntentFilter()
                volumeChangedFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
                context.registerReceiver(volumeReceiver, volumeChangedFilter)
                disposableEffectScope.onDispose { context.unregisterReceiver(volumeReceiver) }
            }
        }
    }
}
