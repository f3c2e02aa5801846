/*
 * Returns a coroutine body that collects the sound's playing flow.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

internal fun soundFlowCollector(sound: SoundViewModel): suspend CoroutineScope.() -> Unit = {
    sound.isPlayingFlow.collect(PlaybackStateCollector(sound, 0))
}
