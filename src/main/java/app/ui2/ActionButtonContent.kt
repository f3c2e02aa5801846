/*
 * Holds reusable button labels as composable lambdas with a RowScope receiver, so each can be
 * passed as a button's content slot. Every label uses subtitle2 typography and differs only in its
 * text and color.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.ColorPalette

internal object ActionButtonContent {
    /**
     * This is the only label colored with a fixed white rather than a ColorPalette entry.
     */
    val enableWifiButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Enable Wifi",
            color = Color.White,
            style = MaterialTheme.typography.subtitle2,
        )
    }

    /**
     * Renders the same text and color as cancelTextButton.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
            color = ColorPalette.CancelText,
            style = MaterialTheme.typography.subtitle2,
        )
    }

    /**
     * Uses the accent color, unlike the two cancel labels.
     */
    val openSettingsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Open settings",
            color = ColorPalette.Accent,
            style = MaterialTheme.typography.subtitle2,
        )
    }

    val cancelTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
            color = ColorPalette.CancelText,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}
