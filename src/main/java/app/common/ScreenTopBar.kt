/*
 * Draws the title row of a drawer-reached screen as a back icon button followed by the title text.
 * The caller's onBack decides what going back means.
 */
package app.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calbedor.airhornsound.R

/** The title row of a screen reached from the drawer: a back button and the screen's title. */
@Composable
fun ScreenTopBar(title: String, onBack: () -> Unit) {
    // The row spans the full width with 4dp padding and centres the icon and the title vertically
    // against each other.
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            // The description comes from a string resource, so screen readers announce the button
            // in the user's language.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.btn_back))
        }
        Text(title, style = MaterialTheme.typography.titleLarge)
    }
}
