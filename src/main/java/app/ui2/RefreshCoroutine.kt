package app.ui2

import app.data.RefreshSoundTask
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs [RefreshSoundTask] for the current sound id on the repository's dispatcher.
 */
internal suspend fun refreshCoroutine(
    viewModel: RingtoneViewModel,
    forceRefresh: Boolean,
) {
    val b = viewModel.soundRepository
    // This cast fails if soundIdFlow holds null or a non-String. The id is read once, before
    // dispatch.
    val value = viewModel.soundIdFlow.value as String
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        ea.F_2.M(RefreshSoundTask(b, value, forceRefresh, null), b.dispatcher as ea.y_2, continuation)
    }
}
