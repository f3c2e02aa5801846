/*
 * Runs ClearCacheTask against the view model's repository on that repository's dispatcher,
 * suspending the caller until the task finishes.
 */
package app.flow.mapping

import app.data.tasks.ClearCacheTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public class ClearCacheJob(public val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        withContext(repository.dispatcher, ClearCacheTask(repository, null))
    }
}
