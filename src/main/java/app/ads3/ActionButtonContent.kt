/*
 * Supplies the row content for two buttons chosen by kind. Kind 0 passes "Upgrade" in
 * AppColors.Accent with style field i. Any other value passes "Submit" in AppColors.SubmitText
 * with style field g. Both styles are read from the B3_2.a composition local, and both kinds call
 * skipToGroupEnd instead when the changed flags and composer.skipping allow it.
 */
package app.ads3

import R.A3_2
import R.B3_2
import R.s3_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.ui.theme.AppColors

class ActionButtonContent(val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (kind == 0) { if ((changed and 17) != 16 || !composer.skipping) s3_2.b("Upgrade", null, AppColors.Accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(B3_2.a) as A3_2).i, composer, 390, 0, 65530) else composer.skipToGroupEnd() }
        else { if ((changed and 17) != 16 || !composer.skipping) s3_2.b("Submit", null, AppColors.SubmitText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(B3_2.a) as A3_2).g, composer, 390, 0, 65530) else composer.skipToGroupEnd() }
    }
    /**
     * Shared instances for kinds 0 and 1, so callers need not build a new object.
     */
    companion object {
        @JvmField
        val UPGRADE_BUTTON = ActionButtonContent(0)
        @JvmField
        val SUBMIT_BUTTON = ActionButtonContent(1)
    }
}
