/*
 * Provides the favorites removal confirmation dialog, plus small helpers for a saveable scroll
 * state, a vertical-scroll modifier and Json configuration. The dialog only raises callbacks, and
 * the caller decides what dismissal, Cancel and Yes do.
 */
package app.favorites

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.AccentColor
import com.calbedor.airhornsound.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@Composable
fun showConfirmDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onCancelClick: () -> Unit,
    onYesClick: () -> Unit
) {
    // Dismissal by tapping outside or pressing back, and the Cancel button, go to separate
    // callbacks, so a caller may handle them differently.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onYesClick, content = FavoriteActionSlots.yesSlot)
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onCancelClick, content = FavoriteActionSlots.cancelSlot)
        },
        icon = { Icon(painterResource(R.drawable.ic_remove_favorite), contentDescription = null) },
        title = { Text("Remove from favorites") },
        text = { Text("Are you sure?") },
        containerColor = AccentColor
    )
}

/**
 * Starts from the default Json configuration and applies builderAction on top of it.
 */
fun buildJsonConfig(builderAction: JsonBuilder.() -> Unit): Json = Json(Json.Default, builderAction)

@Composable
fun rememberFavoritesListState(): ScrollState {
    // ScrollState.Saver keeps the position across recreation such as rotation. A fresh screen
    // starts at offset 0.
    return rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
}

fun Modifier.withScrollState(state: ScrollState): Modifier {
    return this.verticalScroll(state)
}
