/*
 * Draws one of several clickable controls chosen by variant, all wired to the same onUnlock
 * callback. Variants 0 to 7 each map to a fixed control, and any other value falls through to a
 * default button. Only variant 4 lays out a full card with an image, text and a button.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.actionButtonContent
import app.adunlock.watchAdButtonContent
import app.dialog.dialogConfirmContent
import app.dialog.dialogDismissContent
import app.navigation.navigationIconContent
import app.theme.ButtonContainerColor
import app.theme.DialogTextColor
import app.theme.OutlineColor

@Composable
fun UnlockContent(variant: Int, onUnlock: () -> Unit) {
    // The match is on exact integers, so an out-of-range variant such as 9 or -1 takes the else
    // branch rather than failing.
    when (variant) {
        // Variant 0 and the else branch share one container colour and differ only in their
        // content.
        0 -> Button(
            onClick = onUnlock,
            colors = ButtonDefaults.buttonColors(containerColor = ButtonContainerColor),
            content = unlockButtonContent
        )
        1 -> TextButton(onClick = { onUnlock() }, content = unlockTextButtonContent)
        2 -> IconButton(onClick = onUnlock, content = unlockIconButtonContent)
        3 -> TextButton(onClick = { onUnlock() }, content = unlockSecondaryButtonContent)
        // The fixed 275 dp width bounds the card, and centred alignment keeps its items on one
        // vertical axis.
        4 -> Column(
            modifier = Modifier.width(275.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Matching 24 dp spacers at the top and bottom, with 20 dp between items, keep the
            // card's padding symmetric.
            Spacer(modifier = Modifier.height(24.dp))
            Image(
                painter = painterResource(2131231242),
                contentDescription = null,
                modifier = Modifier
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                "Watch an ad to unlock this video for free",
                modifier = Modifier.padding(horizontal = 24.dp),
                color = DialogTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(20.dp))
            // This is the card's only clickable element, so tapping the image or text does
            // nothing.
            OutlinedButton(
                onClick = { onUnlock() },
                border = BorderStroke(1.5.dp, OutlineColor),
                content = watchAdButtonContent
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Variants 5 to 7 reuse content from the navigation and dialog packages.
        5 -> IconButton(onClick = onUnlock, content = navigationIconContent)
        6 -> TextButton(onClick = onUnlock, content = dialogConfirmContent)
        7 -> TextButton(onClick = onUnlock, content = dialogDismissContent)
        else -> Button(
            onClick = { onUnlock() },
            colors = ButtonDefaults.buttonColors(containerColor = ButtonContainerColor),
            content = actionButtonContent
        )
    }
}
