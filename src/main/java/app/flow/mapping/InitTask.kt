package app.flow.mapping

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Launched by HomeViewModel's first init block: carries the stored vibration setting into the
 * view model, which only ever switches it on (enableVibration).
 */
class InitTask(
    private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.repository.stateHolder.settings.first().isVibrationEnabled) {
            viewModel.enableVibration()
        }
    }
}
