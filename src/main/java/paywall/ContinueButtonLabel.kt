/*
 * Renders the continue button's label. The text depends on the step and the trial flag, and is
 * drawn in AppColors.onAccent with a style read from the composer.
 */
package paywall

import C.w0_2
import R.A3_2
import R.B3_2
import R.s3_2
import U.q_2
import S9.f_2
import theme.AppColors

internal class ContinueButtonLabel(
    val step: Int,
    val hasTrial: Boolean
) : f_2<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        val scope = o as w0_2
        val composer = o1 as q_2
        val changed = (o2 as Number).toInt()
        if ((changed and 17) != 16 || !composer.x()) {
            // Only step 0 with a trial shows the trial wording. For example, step 1 with hasTrial
            // true still shows "Continue".
            val str = if (step == 0 && hasTrial) "Start Free Trial" else "Continue"
            val replacementA = AppColors.onAccent
            s3_2.b(
                str, null, replacementA, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(B3_2.a) as A3_2).g, composer, 384, 0, 65530
            )
        } else {
            composer.K()
        }
    }
}
