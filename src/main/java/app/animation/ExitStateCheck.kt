package app.animation

import core.Transition

class ExitStateCheck(
    private val transitionState: Transition,
    private val kind: Int,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        // Kind 0 is true only when current and target are both PostExit; any other kind reports
        // isRunning.
        return when (kind) {
            0 -> transitionState.state.currentState == EnterExitState.PostExit &&
                    transitionState.targetStateHolder.value == EnterExitState.PostExit
            else -> transitionState.isRunning
        }
    }
}
