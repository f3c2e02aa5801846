package app.util

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs a waiting flow once, whichever comes first: an ad load's answer or a timeout.
 */
object LoadGuard {
    @JvmStatic
    fun release(checker: AtomicBoolean, callback: () -> Unit) {
        if (checker.compareAndSet(false, true)) {
            callback.invoke()
        }
    }
}

/**
 * What an app-open load releases when it answers: the shared guard and the flow it lets go on.
 */
class LoadGuardHolder(val checker: AtomicBoolean, val callback: () -> Unit)
