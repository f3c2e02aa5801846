/*
 * Calls suspendFn(value, null), then onUpdate once it returns without throwing.
 */
package app.sounds

private suspend fun runSuspendAction(
    suspendFn: suspend (String, Any?) -> Unit,
    value: String,
    onUpdate: () -> Unit,
) {
    suspendFn(value, null)
    onUpdate()
}
