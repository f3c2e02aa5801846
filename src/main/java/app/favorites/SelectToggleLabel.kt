/*
 * Draws the select-all toggle label in the accent color, reading UnSelect when conditionValue is
 * true.
 */
package app.favorites

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AccentColor

@Composable
internal fun SelectToggleLabel(conditionValue: Boolean) {
    Text(
        if (conditionValue) "UnSelect" else "Select",
        color = AccentColor,
        style = MaterialTheme.typography.titleMedium
    )
}
