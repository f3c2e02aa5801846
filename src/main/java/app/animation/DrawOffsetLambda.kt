/*
 * One function object serves two callbacks, and kind chooses between them. Kind 0 places a
 * Placeable during layout, and any other kind draws the content and then an image over it. source,
 * pointer, offset and size change meaning with kind, so each branch casts them, and a mismatch
 * throws ClassCastException.
 */
package app.animation

import drawing.DrawStyle
import drawing.Drawing
import graphics.GraphicsLayer
import image.ImageBitmap
import layout.Placeable
import layout.PlacementScope
import node.ContentDrawScope
import unit.IntOffset
import util.packInts

class DrawOffsetLambda(
    private val source: Any,
    private val pointer: Any,
    private val kind: Int,
    private val offset: Long,
    private val size: Long,
) : (Any?) -> Unit {
    override operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                scope as PlacementScope
                val placeable = source as Placeable
                val posInRoot = pointer as GraphicsLayer
                // Adds the packed x and y halves of both offsets
                val posInTarget = packInts(
                    (offset shr 32).toInt() + (size shr 32).toInt(),
                    (offset and 0xffffffffL).toInt() + (size and 0xffffffffL).toInt()
                )
                scope.preparePlacement(placeable)
                // The summed position is shifted again by the placeable's own placementOffset:
                // offset (10,20), size (5,5) and placementOffset (1,1) place it at (16,26).
                placeable.placeAt(IntOffset.add(posInTarget, placeable.placementOffset), 0f, posInRoot)
            }
            else -> {
                scope as ContentDrawScope
                scope.drawContent()
                val sourceRole = pointer as DrawStyle
                Drawing.drawImage(scope, source as ImageBitmap, offset, size, 0f, sourceRole, 104)
            }
        }
    }
}
