/*
 * Resolves a Coil image size as a square whose side is the display's longer pixel edge.
 */
package size

import android.content.Context
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver

class DisplaySizeProvider(val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // A 1080x2400 display gives a 2400 by 2400 size.
        val max = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)

        return Dimension(max).let {
            Size(width = it, height = it)
        }
    }

    /**
     * Two providers are equal when their contexts are equal, and hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else {
            other is DisplaySizeProvider &&
                    context == other.context
        }

    override fun hashCode(): Int = context.hashCode()
}
