/*
 * Holds two composable lambdas with a RowScope receiver, so they fit any row-content slot; each
 * shows one titleMedium label.
 */
package app.ads.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.ColorPalette

val YesButton: @Composable RowScope.() -> Unit = {
    Text("Yes", color = Color.Green, style = MaterialTheme.typography.titleMedium)
}
/**
 * The colour comes from the app's ColorPalette, unlike the fixed Compose green used for Yes.
 */
val NoButton: @Composable RowScope.() -> Unit = {
    Text("No", color = ColorPalette.orange, style = MaterialTheme.typography.titleMedium)
}
