/*
 * Builds a composable row that pairs a label with an icon. Tapping anywhere in the row flips a
 * caller-owned boolean, and the same boolean picks the icon each time the row recomposes.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calbedor.airhornsound.R
import theme.ColorPalette

/**
 * The state is owned by the caller, so any other composable reading it sees each toggle.
 */
internal fun favoriteToggleContent(
    isFavoriteState: MutableState<Boolean>,
    label: String,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp, horizontal = 16.dp)
            .clickable { isFavoriteState.value = isFavoriteState.value.not() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            label,
            color = ColorPalette.Text,
            style = MaterialTheme.typography.subtitle2
        )
        // With a null contentDescription, accessibility services get only the label text for this
        // row.
        Icon(
            painter = if (isFavoriteState.value) {
                // The filled icon shows while the flag is true; reading value here makes the row
                // recompose when it changes.
                painterResource(R.drawable.favorite)
            } else {
                painterResource(R.drawable.favorite_border)
            },
            tint = Color.Yellow,
            contentDescription = null,
        )
    }
}
