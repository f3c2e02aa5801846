/*
 * Builds the settings page as a column with a top bar and four tappable rows. Each row launches an
 * outside activity through the local run wrapper, so a missing handler app becomes a snackbar
 * message instead of a crash.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ScreenTopBar
import com.calbedor.airhornsound.R
import util.AppUtils

/**
 * The settings page, with the rows of the classic program's settings screen (ui/SettingActivity):
 * contact us, privacy policy, rate our app and share app. [onBack] leaves it (through the
 * interstitial); an action that no app can take is reported through [onShowSnackBar].
 */
@Composable
fun SettingsScreen(onBack: () -> Unit, onShowSnackBar: Function3<Any?, Any?, Any?, Any?>) {
    val context = LocalContext.current
    // These strings are read here, during composition, because stringResource is composable and
    // cannot be called from inside the click lambdas below.
    val noApp = stringResource(R.string.no_app_for_link)
    val email = stringResource(R.string.contact_email)
    val privacyUrl = stringResource(R.string.privacy_policy_url)
    val share = stringResource(R.string.share_app)
    // Only ActivityNotFoundException is caught, and any other exception from the action
    // propagates. Each row but share hands its launch call to this wrapper.
    val run = { action: () -> Unit ->
        try {
            action()
        } catch (e: ActivityNotFoundException) {
            // The snackbar gets the no_app_for_link text as its first argument, with null for the
            // other two.
            onShowSnackBar(noApp, null, null)
        }
    }
    Column(Modifier.fillMaxSize()) {
        ScreenTopBar(stringResource(R.string.setting_title), onBack)
        SettingsRow(stringResource(R.string.contact_us)) { run { AppUtils.sendEmail(context, email, null, null) } }
        SettingsRow(stringResource(R.string.privacy_policy)) { run { AppUtils.openUrl(context, privacyUrl) } }
        SettingsRow(stringResource(R.string.rate_our_app)) { run { AppUtils.openAppStore(context) } }
        SettingsRow(share) {
            // The shared text is the store listing link built from this app's own package name, so
            // it follows whichever package id the build uses.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
            // Wrapping the intent in a chooser makes the system show its picker with the share_app
            // label as the title, and starting it is still guarded by run.
            run { context.startActivity(Intent.createChooser(send, share)) }
        }
    }
}

@Composable
private fun SettingsRow(label: String, onClick: () -> Unit) {
    // The whole full-width row is the click target, because clickable comes before padding in the
    // modifier chain, and a divider follows each row.
    Text(
        label,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
    HorizontalDivider()
}
