package app.ads3

import R.n0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that only calls flow.b(). The passed scope is not used.
 */
class StartupCoroutine(val flow: n0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.b()
    }
}
