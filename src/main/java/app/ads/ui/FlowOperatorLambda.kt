package app.ads.ui

import app.content.model.Sound
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The catch step of SettingsViewModel's sound list (kind 0): a failure upstream goes on as a failed
 * [Result]. `arity` and `continuation` are the lambda's own, kept as given.
 */
class FlowOperatorLambda(
    @JvmField val arity: Int,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(Result.failure<List<Sound>>(error))
    }

    /** [flow] with this step catching its failures (Java cannot name Flow.catch). */
    fun appliedTo(flow: Flow<Any?>): Flow<Any?> = flow.catch(this)
}
