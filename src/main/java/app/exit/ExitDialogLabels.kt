package app.exit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.calbedor.airhornsound.R

/** The exit dialog's button labels (ads/ui/SoundPanelContent kind 3 and the home feed's dialog). */
@Composable
fun ExitDialogDismissLabel() {
    Text(stringResource(R.string.exit_dismiss), color = Color.Black)
}

@Composable
fun ExitDialogConfirmLabel() {
    Text(stringResource(R.string.exit_confirm), color = Color.White)
}
