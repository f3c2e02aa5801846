/*
 * Holds reusable composable content lambdas for the favorites screen's buttons and fallback image.
 * They are created once in an object, so dialog and button code can pass the same instances as
 * slot content. The Yes and Cancel labels share the dialog action color and title style, while the
 * remove slot pairs an icon with a larger label in a different color.
 */
package app.favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.theme.DialogActionColor
import app.ui.theme.RemoveActionColor
import com.calbedor.airhornsound.R

/**
 * Shared content slots of the favorites screen: dialog button labels,
 * the remove button content and a full-size icon.
 */
internal object FavoriteActionSlots {

    val yesSlot: @Composable RowScope.() -> Unit = {
        Text(
            "Yes",
            color = DialogActionColor,
            style = MaterialTheme.typography.titleMedium
        )
    }

    val cancelSlot: @Composable RowScope.() -> Unit = {
        Text(
            "Cancel",
            color = DialogActionColor,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * Color.Unspecified turns off tinting, so the icon keeps its drawable's own colors. It sits in
     * the row before the label.
     */
    val removeSlot: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_remove_favorite), contentDescription = null, tint = Color.Unspecified)
        Text(
            "Remove from favorites",
            color = RemoveActionColor,
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * Draws the icon untinted at the full size its container allows.
     */
    val fallbackSlot: @Composable (String) -> Unit = {
        Icon(
            painterResource(2131231172),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = Color.Unspecified
        )
    }
}
