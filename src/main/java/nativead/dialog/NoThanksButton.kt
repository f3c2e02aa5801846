/*
 * Provides a row-scoped composable that draws a fixed "No, thanks" label in DismissTextColor with
 * the titleMedium style.
 */
package nativead.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.DismissTextColor

val NoThanksButton: @Composable RowScope.() -> Unit = {
    Text(
        "No, thanks",
        color = DismissTextColor,
        style = MaterialTheme.typography.titleMedium
    )
}
