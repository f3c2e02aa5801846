/*
 * Draws one favorite sound as a card. A tap either opens the sound or, in select mode, flips
 * whether it is ticked. The caller owns the selection and passes it back in as selected, so the
 * card keeps no state of its own.
 */
package app.favorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.model.Sound
import app.navigation.video.SoundPlayerCallbacks

/** A favorite sound: a tap opens it through [listener]; while [enabled] (select mode) a box ticks it instead. */
@Composable
fun SoundItemCard(
    modifier: Modifier,
    listener: SoundPlayerCallbacks,
    sound: Sound,
    selected: Boolean,
    onSelectionChanged: (String, Boolean) -> Unit,
    enabled: Boolean,
) {
    // The whole card is the tap target. With enabled true it reports the inverted selection for
    // sound.id, so a card that is not ticked reports true; otherwise it hands the sound to the
    // listener.
    Card(modifier.clickable { if (enabled) onSelectionChanged(sound.id, !selected) else listener(sound) }) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The checkbox reports its new checked value directly, so a tap on the box and a tap
            // on the card reach the same callback.
            if (enabled) Checkbox(checked = selected, onCheckedChange = { onSelectionChanged(sound.id, it) })
            Text(sound.name, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
