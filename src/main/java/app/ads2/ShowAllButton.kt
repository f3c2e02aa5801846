/*
 * Draws the label Show all as text built with a style pushed for just that string, then passed to
 * s3_2.c with composer.
 */
package app.ads2

import E9.B_2
import O0.C_2
import R.s3_2
import app.theme.AppColors
import app.theme.AppFonts

// Content of the "Show all" text button: underlined, bold-sized label in the app's accent color.
object ShowAllButton : S9.f_2<Any?, Any?, Any?, Any?> {
    override fun invoke(
        buttonScope: Any?,
        o1: Any?,
        o2: Any?
    ): Any? {
        val composer = o1 as U.q_2
        val i = (o2 as Number).toInt()
        // This is the skip test on i. For i = 16, only bit 4 of 0x11 is set, so just K() runs if
        // composer.x() is true; i = 17 or i = 0 always draws.
        if ((i and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val builder = O0.c_2()
            val textDecoration = Z0.j_2.c
            val fontFamily = AppFonts.family
            val fontSize = Ja.d_2.B(16)
            val color = AppColors.primary
            val styleIndex = builder.f(
                C_2(color, fontSize, null, null, null, fontFamily, null, 0L, null, null, null, 0L, textDecoration, null, 61404)
            )
            try {
                builder.c("Show all")
            } finally {
                builder.e(styleIndex)
            }
            s3_2.c(
                builder.g(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0,
                0, 262142
            )
        }
        return B_2.a
    }
}
