package app.animation

import layout.Placeable
import layout.PlacementScope
import sizes.packSize
import unit.LayoutDirection

internal class LayoutOffsetLambda(
    private val owner: ContentTransitionScope,
    private val placeable: Placeable,
    private val offset: Long
) : (PlacementScope) -> Unit {
    override operator fun invoke(scope: PlacementScope) {
        // Alignment always uses Ltr, so the placement never mirrors for right-to-left layouts.
        val targetOffset = owner.contentAlignment.align(
            packSize(placeable.width, placeable.height),
            offset,
            LayoutDirection.Ltr
        )
        scope.place(placeable, targetOffset)
    }
}
