/*
 * Draws the about page under a top bar whose back arrow calls onBack; the two link buttons pass
 * URLs from string resources to AppUtils.openUrl through one shared handler.
 */
package app.about

import android.content.ActivityNotFoundException
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ScreenTopBar
import com.calbedor.airhornsound.R
import util.AppUtils

/**
 * The about page: the app's name, version and purpose, with its privacy policy and terms of use.
 * A link that no app can open is reported through [onShowSnackBar] (message, action, unused).
 */
@Composable
fun AboutScreen(onBack: () -> Unit, onShowSnackBar: Function3<Any?, Any?, Any?, Any?>) {
    val context = LocalContext.current
    // Read during composition, because stringResource cannot be called inside the click handler.
    val noApp = stringResource(R.string.no_app_for_link)
    // Only ActivityNotFoundException is caught; any other exception from opening the link goes up
    // to the caller of the click handler.
    val open = { url: String ->
        try {
            AppUtils.openUrl(context, url)
        } catch (e: ActivityNotFoundException) {
            // Only the message is sent: the action and the third value are null.
            onShowSnackBar(noApp, null, null)
        }
    }
    Column(Modifier.fillMaxSize()) {
        ScreenTopBar(stringResource(R.string.about_title), onBack)
        // The inner column adds 16dp padding and centres every text and button horizontally.
        Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.about_version), style = MaterialTheme.typography.bodyMedium)
            Text(stringResource(R.string.about_text), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.bodyLarge)
            // Both URLs come from string resources and are resolved here for the same reason as
            // noApp.
            val privacyUrl = stringResource(R.string.privacy_policy_url)
            TextButton(onClick = { open(privacyUrl) }) { Text(stringResource(R.string.privacy_policy)) }
            val termsUrl = stringResource(R.string.terms_url)
            TextButton(onClick = { open(termsUrl) }) { Text(stringResource(R.string.terms_of_use)) }
        }
    }
}
