/*
 * Supplies the composable labels for the feedback screens' action buttons, where each object holds
 * a RowScope lambda that is passed directly as a Button's content. Submit draws large white text,
 * and Skip draws smaller text in the skip colour.
 */
package feedback.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.ColorPalette

sealed class ActionButtonContent(
    val label: @Composable RowScope.() -> Unit
) {

    object Submit : ActionButtonContent(
        label = {
            Text(
                text = "Submit",
                color = Color.White,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    )

    object Skip : ActionButtonContent(
        label = {
            Text(
                text = "Skip",
                color = ColorPalette.skip,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    )
}
