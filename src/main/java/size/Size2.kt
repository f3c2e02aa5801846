/*
 * Pairs a width Dimension and a height Dimension, with value equality and a hash that agree.
 */
package size

import coil.size.Dimension

class Size2(val width: Dimension, val height: Dimension) {
    companion object {
        /**
         * A shared instance whose width and height are both Dimension.Undefined.
         */
        val defaultSize = Size2(
            width = Dimension.Undefined,
            height = Dimension.Undefined
        )
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else {
            when {
                other !is Size2 -> false
                width != other.width -> false
                height != other.height -> false
                else -> true
            }
        }

    /**
     * Combines the two hashes in the usual 31-multiplier form, so equal sizes hash equally.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    /**
     * Prints with the label "Size", not the class name.
     */
    override fun toString(): String = "Size(width=$width, height=$height)"
}
