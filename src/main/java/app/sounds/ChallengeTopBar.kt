/*
 * Lays out the challenge screen's top-bar contents inside a Row. It shows a small rounded title
 * chip, then a paywall button that is hidden while previewPaywall is true.
 */
package app.sounds

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.paywall.PaywallStateHolder
import app.paywall.PaywallViewModel
import app.paywall.ui.PaywallButton
import app.ui.theme.TopBarChipColor
import app.ui2.TopBarTitleContent

@Composable
private fun RowScope.ChallengeTopBar(
    previewPaywall: Boolean,
    onBackClick: () -> Unit,
    paywallViewModel: PaywallViewModel,
    @StringRes titleRes: Int,
    uiState: PaywallStateHolder,
) {
    // A fixed 70 by 30 dp chip; RoundedCornerShape(28) is an integer percent of the shorter side.
    Surface(
        modifier = Modifier.width(70.dp).height(30.dp),
        shape = RoundedCornerShape(28),
        color = TopBarChipColor,
    ) {
        TopBarTitleContent(variant = titleRes)
    }

    if (!previewPaywall) {
        // The click modifier runs onBackClick, while the button's own action enables the debug
        // paywall, so the two handlers are separate.
        val clickModifier = Modifier.clickable { onBackClick() }
        PaywallButton(
            uiState.value,
            { paywallViewModel.enableDebugPaywall() },
            clickModifier,
        )
    }
}
