/*
 * Form callback whose mode picks its job: mode 0 sets two states and returns Unit, otherwise it
 * checks that emailState holds text matching the pattern and enabledState a non-empty string.
 */
package app.ads.ui

import androidx.compose.runtime.MutableState
import java.util.regex.Pattern

class FormAction(private val mode: Int, private val emailState: MutableState<Any?>, private val  enabledState: MutableState<Any?>) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0    -> {
                emailState.value = false
                enabledState.value = true
                Unit
            }
            else -> {
                val emailString = emailState.value as String
                val pattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")
                pattern.matcher(emailString).matches() && (enabledState.value as String).isNotEmpty()
            }
        }
    }
}
