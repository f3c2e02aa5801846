/*
 * Suspend action that only calls repository.update(); the scope argument goes unused.
 */
package app.navigation.video

import app.repository.Repository
import kotlinx.coroutines.CoroutineScope

class UpdateSuspendAction(private val repository: Repository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.update()
    }
}
