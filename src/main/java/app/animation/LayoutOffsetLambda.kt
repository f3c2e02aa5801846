/*
 * Places one Placeable inside an area whose size is given by offset, using the owner's
 * contentAlignment to compute the position.
 */
package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

internal class LayoutOffsetLambda(
    private val owner: AnimatedContentTransitionScope<*>,
    private val placeable: Placeable,
    private val offset: IntSize
) : (PlacementScope) -> Unit {
    override operator fun invoke(scope: PlacementScope) {
        // Layout direction is fixed to Ltr, so start and end alignments are not mirrored in
        // right-to-left layouts.
        val targetOffset = owner.contentAlignment.align(
            IntSize(placeable.width, placeable.height),
            offset,
            LayoutDirection.Ltr
        )
        with(scope) { placeable.place(targetOffset) }
    }
}
