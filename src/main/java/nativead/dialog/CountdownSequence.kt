package nativead.dialog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Performs one step of a timed countdown.
 *
 * @param onFinished Callback invoked when the countdown has reached zero (not when dismissed)
 * @param remaining Mutable state holding remaining countdown time in seconds. Decremented by one per step.
 * @param isDismissed Mutable state flag indicating if the user dismissed the dialog. When true,
 *        [onFinished] is not called.
 *
 * Behavior details:
 * - If [remaining] is 0 or less, the function checks [isDismissed] and calls [onFinished]
 *   immediately if not dismissed.
 * - Otherwise, waits 1 second (1000ms) and decrements [remaining].
 */
suspend fun CountdownSequence(
    onFinished: () -> Unit,
    remaining: MutableIntState,
    isDismissed: MutableState<Boolean>
) {
    // At zero the state is left unchanged, so every further call at zero calls onFinished again
    // unless dismissed.
    if (remaining.intValue <= 0) {
        if (!isDismissed.value) onFinished()
        return
    }

    // Starting at 3, three calls reach 0 after about 3 seconds, and a fourth call fires
    // onFinished.
    delay(1000)

    remaining.intValue--
}
