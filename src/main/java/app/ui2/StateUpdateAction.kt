package app.ui2

import androidx.compose.runtime.MutableState
import java.util.regex.Pattern

/**
 * Zero-argument update of [state] whose body is chosen by [kind].
 */
internal class StateUpdateAction(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // state.value = false
            0, 1, 2, 4, 5, 8, 9, 10, 12, 14, 15, 16 -> {
                state.value = false
            }
            // state.value = !state.value
            3, 11 -> {
                // This cast fails unless the state holds a Boolean.
                state.value = !(state.value as Boolean)
            }
            // state.value = true
            6, 13 -> {
                state.value = true
            }
            // state.value = false
            7 -> {
                state.value = false
            }
            // state.value = true
            17, 19 -> {
                state.value = true
            }
            // true when a non-empty email does not match the pattern
            18 -> {
                val email = state.value as String
                // An empty string is treated as valid and yields false.
                var isInvalid = email.length > 0
                if (isInvalid) {
                    val aRegex = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
                    val matchEntire = Pattern.compile(aRegex)
                    isInvalid = !matchEntire.matcher(state.value as String).matches()
                }
                isInvalid
            }
            // state.value = false
            else -> {
                state.value = false
            }
        }
}
