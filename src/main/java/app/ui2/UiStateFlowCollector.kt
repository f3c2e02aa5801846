/*
 * Returns a coroutine body that feeds the selected sound's audio URLs to a playback collector.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Null URLs are dropped and repeats skipped, so reselecting the same audio emits nothing.
 */
internal fun uiStateFlowCollector(sound: SoundViewModel): suspend CoroutineScope.() -> Unit = {
    sound.selectedSoundFlow.map { it?.audioUrl }
        .filterNotNull()
        .distinctUntilChanged()
        .collect(PlaybackStateCollector(sound, 1))
}
