/*
 * Suspending block that collects the owner's billing status flow, handing each value to a
 * PlaybackStateCollector of kind 3.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class FlowCollectorCoroutine(@JvmField val owner: SoundViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.billingFlow.statusFlow.collect(
            PlaybackStateCollector(owner, 3)
        )
    }
}
