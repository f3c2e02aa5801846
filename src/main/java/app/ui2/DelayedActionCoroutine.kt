/*
 * Calls action(name, null), then onComplete only if action returns normally.
 */
package app.ui2

suspend fun delayedActionCoroutine(action: suspend (String, Any?) -> Unit, name: String, onComplete: () -> Unit) {
    action(name, null)
    onComplete()
}
