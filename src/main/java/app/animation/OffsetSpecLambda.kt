/*
 * Maps an EnterExitState to a size or offset target for an EnterExitTransitionNode, with kind
 * choosing the mapping; size holds a packed IntSize value.
 */
package app.animation

import unit.IntOffset
import unit.IntSize

class OffsetSpecLambda(
    private val owner: EnterExitTransitionNode,
    private val size: Long,
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(targetState: Any?): Any? {
        return when (kind) {
            // Kind 0 yields IntSize(size) for every state.
            0 -> (targetState as EnterExitState).let {
                when (it) {
                    EnterExitState.PreEnter, EnterExitState.Visible -> Unit
                    EnterExitState.PostExit -> owner.exit.data
                }
                IntSize(size)
            }

            // Kind 1 yields offset 0 for every state.
            1 -> (targetState as EnterExitState).let {
                if (owner.currentAlignment != null && owner.alignment != null &&
                    owner.currentAlignment != owner.alignment
                ) {
                    when (it) {
                        EnterExitState.PreEnter, EnterExitState.Visible -> Unit
                        EnterExitState.PostExit -> owner.exit.data
                    }
                }
                IntOffset(0L)
            }

            else -> (targetState as EnterExitState).let {
                // Kind 2 slides: PreEnter starts at the enter slide's offset for this size,
                // Visible rests at 0, and PostExit ends at the exit slide's offset. A missing
                // slide gives 0, so that side does not move.
                val startOffset = owner.enter.data.slide?.let { slide ->
                    slide.slideOffset(IntSize(size)).packedValue } ?: 0L
                val endOffset = owner.exit.data.slide?.let { slide ->
                    slide.slideOffset(IntSize(size)).packedValue } ?: 0L
                when (it) {
                    EnterExitState.PreEnter -> IntOffset(startOffset)
                    EnterExitState.Visible -> IntOffset(0L)
                    EnterExitState.PostExit -> IntOffset(endOffset)
                }
            }
        }
    }
}
