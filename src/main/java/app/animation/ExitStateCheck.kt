/*
 * Predicate over an enter/exit transition, chosen by kind: 0 is true only when both current and
 * target state are PostExit, and any other kind returns isRunning.
 */
package app.animation

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

class ExitStateCheck(
    private val transitionState: Transition<EnterExitState>,
    private val kind: Int,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return when (kind) {
            0 -> transitionState.currentState == EnterExitState.PostExit &&
                    transitionState.targetState == EnterExitState.PostExit
            else -> transitionState.isRunning
        }
    }
}
