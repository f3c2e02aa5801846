/*
 * Wraps dropdown item content so that the items can close their own popup.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Each invocation hands the content a callback that writes false to the caller's expanded state,
 * which collapses the menu.
 */
internal fun dropdownItemsContent(
    popupExpandedState: MutableState<Boolean>,
    content: @Composable ColumnScope.(onDismissRequest: () -> Unit) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    content { popupExpandedState.value = false }
}
