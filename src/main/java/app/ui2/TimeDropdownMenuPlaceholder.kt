package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Ignores its dismiss callback and emits nothing, so the menu shows no items.
 */
internal object TimeDropdownMenuPlaceholder {
    // Empty item content for the time drop-down menu.
    val instance: @Composable ColumnScope.(() -> Unit) -> Unit = {}
}
