/*
 * Runs FetchByKeyTask for the given key against the view model's repository, switching to that
 * repository's dispatcher and suspending until the task returns.
 */
package app.flow.mapping

import app.data.tasks.FetchByKeyTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public class FetchByKeyJob(public val viewModel: HomeViewModel, public val key: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        withContext(repository.dispatcher, FetchByKeyTask(repository, key, null))
    }
}
