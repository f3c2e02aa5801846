package ads.nativead.ui

import androidx.compose.ui.graphics.Color

/**
 * The colours of a native ad card: headline, body, call-to-action, gray, base, black and store.
 * Its constructor takes each colour packed in a Long, as Color.value holds it (the form
 * NativeAdColorsKt.createDefaultColors builds); Kotlin callers pass Colors through [invoke].
 */
class NativeAdColors(headline: Long, body: Long, callTo: Long, gray: Long, base: Long, black: Long, store: Long) {
    val headline = Color(headline.toULong())
    val body = Color(body.toULong())
    val callTo = Color(callTo.toULong())
    val gray = Color(gray.toULong())
    val base = Color(base.toULong())
    val black = Color(black.toULong())
    val store = Color(store.toULong())

    companion object {
        operator fun invoke(headline: Color, body: Color, callTo: Color, gray: Color, base: Color, black: Color, store: Color) =
            NativeAdColors(
                headline.value.toLong(), body.value.toLong(), callTo.value.toLong(), gray.value.toLong(),
                base.value.toLong(), black.value.toLong(), store.value.toLong(),
            )
    }
}
