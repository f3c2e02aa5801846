package app.coroutines

import kotlin.jvm.internal.Lambda

class ContinuationWrapper(continuation: Function0<*>) {
    val continuation: Lambda<*>

    init {
        // Throws ClassCastException unless the source is also a Lambda.
        this.continuation = continuation as Lambda<*>
    }
}
