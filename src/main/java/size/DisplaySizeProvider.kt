package size

import android.content.Context

class DisplaySizeProvider(val context: Context) : SizeProvider {

    override suspend fun getSize(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // Uses the longer side for both dimensions, so rotation does not change the result:
        // 1080x2400 gives 2400x2400.
        val max = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)

        return PixelDimension(max).let {
            Size2(width = it, height = it)
        }
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else {
            other is DisplaySizeProvider &&
                    context == other.context
        }

    /**
     * Hashes only the context, which matches equals.
     */
    override fun hashCode(): Int = context.hashCode()
}
