package app.flow.mapping

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Launched by the splash step (ActionLambda kind 1) once it has sent a first run to onboarding:
 * marks the first run done in the user preferences, on the store's dispatcher.
 */
class HomeViewModelTask(
    private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = viewModel.repository
        withContext(preferences.dispatcher) { preferences.stateHolder.resetFirstRun() }
    }
}
