/*
 * Wraps a two-string submit callback as a function object that sets showDialog to true after
 * forwarding the call.
 */
package feedback.ui

import androidx.compose.runtime.MutableState

class SubmitEmailCallback(
        private val onSubmit: (String, String) -> Unit,
        private val showDialog: MutableState<Boolean>
) : (String, String) -> Unit {

    override fun invoke(name: String, email: String) {
        onSubmit(name, email)
        showDialog.value = true
    }
}
