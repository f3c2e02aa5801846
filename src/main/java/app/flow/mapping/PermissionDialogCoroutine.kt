package app.flow.mapping

import app.material.MessageHostState
import app.runtime.ObservableState

/** Shows [message] on [dialog] when [visibleState] holds true. */
class PermissionDialogCoroutine(val dialog: MessageHostState, val message: String, val visibleState: ObservableState) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        // The state is read when the coroutine runs, not when it is created. A non-Boolean value
        // throws ClassCastException.
        if (visibleState.value as Boolean) {
            MessageHostState.showMessage(dialog, message, null, 3)
        }
    }
}
