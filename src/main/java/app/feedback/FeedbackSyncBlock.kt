package app.feedback

import app.lanvofen.FeedbackRepository
import app.lanvofen.LanvoFenLoader
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The in-house ads' sync, run in the scope it is given: LanvoFenLoader over the repository. */
class FeedbackSyncBlock(
    private val repository: FeedbackRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = LanvoFenLoader(repository).sync(scope)
}
