/*
 * Runs SetFlagTask with the captured enabled value against the view model's repository on its
 * dispatcher, suspending until the task completes.
 */
package app.flow.mapping

import app.data.tasks.SetFlagTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public class SetFlagJob(public val viewModel: HomeViewModel, public val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        withContext(repository.dispatcher, SetFlagTask(repository, enabled, null))
    }
}
