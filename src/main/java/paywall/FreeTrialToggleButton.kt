/*
 * Draws the free-trial control: a label whose wording follows trialEnabled, then a scope-sized
 * element, then a material3 control built from the same flag. User toggles go back through
 * onClick, so the caller must update trialEnabled for the label and control to change. Every
 * colour comes from AppColors.
 */
package paywall

import C.w0_2
import R.A3_2
import R.B3_2
import R.E0_2
import R.s3_2
import U.q_2
import S9.f_2
import g0.n_2
import theme.AppColors

internal class FreeTrialToggleButton(
    val onClick: (Boolean) -> Unit,
    val trialEnabled: Boolean
) : f_2<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        val scope = o as w0_2
        val composer = o1 as q_2
        val changed = (o2 as Number).toInt()
        // Mark the scope as changed or unchanged when the caller did not say
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
        // Example: if changed is 0, dirty becomes 4 or 2. Then 4 and 19 is 4, which is not 18, so
        // the content is drawn. When dirty is 18, the result of composer.x() decides the branch.
        if ((dirty and 19) != 18 || !composer.x()) {
            val str = if (trialEnabled) "Free Trial Enabled" else "Enable Free Trial"
            val replacementA = AppColors.labelText
            s3_2.b(
                str, null, replacementA, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(B3_2.a) as A3_2).g, composer, 384, 0, 65530
            )
            // Its size comes from scope.a with 1.0f and true rather than a fixed value, and it
            // sits between the label and the control.
            C.e_2.b(composer, scope.a(n_2.b, 1.0f, true))
            androidx.compose.material3.a_2.a(
                trialEnabled, onClick, null, null, false,
                E0_2.k(
                    AppColors.onAccent,
                    AppColors.accent,
                    0L,
                    AppColors.switchIcon,
                    AppColors.switchThumb,
                    AppColors.switchTrack,
                    composer,
                    65420
                ),
                null, composer, 0
            )
        } else {
            composer.K()
        }
    }
}
