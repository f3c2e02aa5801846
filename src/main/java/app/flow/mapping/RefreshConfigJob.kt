/*
 * Runs RefreshTask against the view model's repository on that repository's dispatcher, and the
 * caller suspends until the task completes.
 */
package app.flow.mapping

import app.data.tasks.RefreshTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public class RefreshConfigJob(public val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        withContext(repository.dispatcher, RefreshTask(repository, null))
    }
}
