package app.coroutines

import app.functions.ContinuationSource
import kotlin.jvm.internal.n_2

class ContinuationWrapper(continuation: ContinuationSource) {
    val continuation: n_2

    init {
        // Throws ClassCastException unless the source is also an n_2.
        this.continuation = continuation as n_2
    }
}
