package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Null infos are dropped and repeated equal ones skipped, so only changes are collected.
 */
internal fun uiStateFlowCollector(sound: SoundViewModel): suspend CoroutineScope.() -> Unit = {
    sound.soundInfoFlow
        .filterNotNull()
        .distinctUntilChanged()
        .collect(PlaybackStateCollector(sound, 1))
}
