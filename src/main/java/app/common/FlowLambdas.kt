package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits each value of [source], reshaped by [kind]. Only the kind the program builds is here:
 * 13, FeedViewModel's user data, passed on whole.
 */
class FlowLambdas(val source: Flow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                13 -> collector.emit(value)
                else -> throw IllegalArgumentException("No mapping for kind $kind")
            }
        }
    }
}
