package app.favorites

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs [action] for [userInput] and then calls [onComplete].
 */
fun ConfirmedActionCoroutine(
    action: suspend (String, Any?) -> Unit,
    userInput: String,
    onComplete: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    action(userInput, null)
    onComplete()
}
