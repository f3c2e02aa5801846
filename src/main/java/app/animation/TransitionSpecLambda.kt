/*
 * Supplies animation specs and alpha targets for an enter/exit transition, with kind choosing
 * which. Kinds 0 and 2 pick a spec per transition segment, and the other kinds map a state to an
 * alpha.
 */
package app.animation

import core.Segment

class TransitionSpecLambda(
    private val enterTransition: EnterTransition,
    private val exitTransition: ExitTransition,
    private val kind: Int,
) : (Any?) -> Any {
    override operator fun invoke(transition: Any?): Any {
        return when (kind) {
            0 -> {
                val segment = transition as Segment
                when {
                    // Kind 0 uses the enter fade's spec from PreEnter to Visible and the exit
                    // fade's spec from Visible to PostExit. Other segments, or a segment whose
                    // fade is absent, get DefaultSpring.
                    segment.isTransitioningTo(EnterExitState.PreEnter, EnterExitState.Visible) -> {
                        enterTransition.data.fade?.animationSpec ?: DefaultSpring
                    }

                    segment.isTransitioningTo(EnterExitState.Visible, EnterExitState.PostExit) -> {
                        exitTransition.data.fade?.animationSpec ?: DefaultSpring
                    }

                    else -> {
                        DefaultSpring
                    }
                }
            }

            1 -> when (transition as EnterExitState) {
                // Kind 1: PreEnter and PostExit take the fade's starting or ending alpha, and 1f
                // (fully opaque) when there is no fade; Visible is always 1f.
                EnterExitState.PreEnter -> enterTransition.data.fade?.alpha ?: 1f
                EnterExitState.Visible -> 1f
                EnterExitState.PostExit -> exitTransition.data.fade?.alpha ?: 1f
            }

            2 -> {
                val segment = transition as Segment
                when {
                    // Kind 2 returns DefaultSpring for every segment.
                    segment.isTransitioningTo(EnterExitState.PreEnter, EnterExitState.Visible) -> {
                        DefaultSpring
                    }

                    segment.isTransitioningTo(EnterExitState.Visible, EnterExitState.PostExit) -> {
                        exitTransition.data
                        DefaultSpring
                    }

                    else -> {
                        DefaultSpring
                    }
                }
            }

            else -> {
                // Any remaining kind returns 1f for every state.
                when (transition as EnterExitState) {
                    EnterExitState.PreEnter, EnterExitState.Visible -> Unit
                    EnterExitState.PostExit -> exitTransition.data
                }
                1f
            }
        }
    }
}
