/*
 * Emits the top bar's actions as sibling composables with no layout of their own, so how they line
 * up depends on the scope they are called in: an optional back button, a rounded counter pill, a
 * toggle button and an end button. The toggle keeps no state of its own. It reports the flipped
 * value of trailingEnabled and relies on the caller to pass the new value back in.
 */
package app.ui2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.KeyboardTab
import androidx.compose.material.icons.filled.SubdirectoryArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.CounterBackgroundColor

@Composable
fun TopBarActions(
    navigationHidden: Boolean,
    onNavigate: () -> Unit,
    onTrailingAction: (Boolean) -> Unit,
    trailingEnabled: Boolean,
    onEndAction: () -> Unit,
    count: Int,
 ) {

    if (!navigationHidden) {
        IconButton(onClick = onNavigate) {
            Icon(
                Icons.Default.ArrowBackIosNew,
                contentDescription = null
            )
        }
    }

    Surface(
        shape = RoundedCornerShape(28.dp),
        color = CounterBackgroundColor
    ) {
        TopBarTitleContent(
            count = count
        )
    }

    IconButton(
        onClick = { onTrailingAction(!trailingEnabled) }
    ) {
        Icon(
            Icons.Default.SubdirectoryArrowRight,
            contentDescription = null,
            tint = if (trailingEnabled) LocalContentColor.current else Color.Gray
        )
    }

    IconButton(onClick = onEndAction) {
        Icon(
            Icons.Default.KeyboardTab,
            contentDescription = null
        )
    }
}
