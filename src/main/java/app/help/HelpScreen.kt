/*
 * Shows the help page as a top bar with a back action, above one scrolling block of help text.
 */
package app.help

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ScreenTopBar
import com.calbedor.airhornsound.R

/** The help page: how the sound screens are used; [onBack] leaves it. */
@Composable
fun HelpScreen(onBack: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        ScreenTopBar(stringResource(R.string.help_title), onBack)
        // Only the text scrolls, so the top bar stays in place. The scroll modifier comes before
        // the padding, so the padding scrolls along with the text.
        Text(
            stringResource(R.string.help_text),
            Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
