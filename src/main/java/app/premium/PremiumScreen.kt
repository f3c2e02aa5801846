/*
 * Draws the premium page as a tagged column. A top bar, titled from string resources, carries the
 * back callback. Below it come centred benefit lines and a button that passes control to the
 * caller's billing callback.
 */
package app.premium

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ScreenTopBar
import com.calbedor.airhornsound.R

/**
 * The premium page (PremiumRoute, app/ui2/ScreenContentLambda.kt kind 5 in compiled form): what
 * premium unlocks, and the way on to the paywall through [onOpenBilling].
 */
@Composable
fun PremiumScreen(onBack: () -> Unit, onOpenBilling: () -> Unit) {
    // The screen sets its own "DestinationContent:5" tag, because DestinationContent passes it no
    // modifier. Tests can find kind 5 the same way as the other kinds.
    Column(Modifier.fillMaxSize().testTag("DestinationContent:5")) {
        ScreenTopBar(stringResource(R.string.drawer_premium), onBack)
        Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.premium_no_ads), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.premium_unlocked), Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
            // The button only calls onOpenBilling, so the caller does all the navigation.
            Button(onClick = onOpenBilling, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.premium_see_plans)) }
        }
    }
}
