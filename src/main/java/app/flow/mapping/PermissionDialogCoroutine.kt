/*
 * Runs as a launched effect: it reads visibleState once when started and, if it is true, suspends
 * in showSnackbar until the message is dismissed; a non-Boolean value throws.
 */
package app.flow.mapping

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

/** Shows [message] on [dialog] when [visibleState] holds true. */
class PermissionDialogCoroutine(val dialog: SnackbarHostState, val message: String, val visibleState: State<*>) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        if (visibleState.value as Boolean) {
            dialog.showSnackbar(message)
        }
    }
}
