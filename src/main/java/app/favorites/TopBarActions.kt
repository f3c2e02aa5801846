/*
 * Shows the select-all toggle button only when conditionValue is true.
 */
package app.favorites

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun TopBarActions(
    conditionValue: Boolean,
    onSelectAllChange: (Boolean) -> Unit,
    allSelected: Boolean
) {
    if (conditionValue) {
        // Passes the negation, so when all items are selected a tap asks to deselect all.
        TextButton(onClick = { onSelectAllChange(!allSelected) }) {
            SelectToggleLabel(allSelected)
        }
    }
}
