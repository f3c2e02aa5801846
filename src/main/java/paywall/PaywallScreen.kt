package paywall

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.common.ScreenTopBar
import app.library.LibraryRoute
import com.calbedor.airhornsound.R

/**
 * The billing destination (PaywallRoute): its view model comes from the graph, with the route's
 * arguments. Closing it goes back, or to the home feed where the splash or the onboarding left
 * nothing beneath it.
 */
@Composable
fun PaywallDestination(navController: NavHostController) {
    val factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory
    PaywallScreen(viewModel(factory = factory)) {
        if (navController.previousBackStackEntry != null) navController.popBackStack()
        else navController.navigate(LibraryRoute) { popUpTo<routes.PaywallRoute> { inclusive = true } }
    }
}

/**
 * The paywall, written from the compiled FreeTrialToggleButton, PlanCard,
 * ContinueButtonLabel and TrialStateWatcher: the free-trial switch, the weekly plan (with its
 * trial while the switch is on), the one-time plan's price to pick it, and Continue, which opens
 * the purchase of the picked plan (app/ui2/ActionTask.kt case 9).
 */
@Composable
internal fun PaywallScreen(viewModel: PaywallViewModel, onClose: () -> Unit) {
    val activity = LocalContext.current as Activity
    val trialPrice by viewModel.trialPlanFlow.collectAsState()
    val weeklyPrice by viewModel.weeklyPlanFlow.collectAsState()
    val oneTimePrice by viewModel.uiPlanFlow.collectAsState()
    val step by viewModel.step.collectAsState()
    var trialEnabled by remember { mutableStateOf(viewModel.isTrialEnabled) }
    var oneTime by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().testTag("PaywallScreen")) {
        ScreenTopBar(stringResource(R.string.paywall_title), onClose)
        Column(Modifier.padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(if (trialEnabled) "Free Trial Enabled" else "Enable Free Trial")
                Spacer(Modifier.weight(1f))
                // Switching the trial on picks the weekly plan again (TrialStateWatcher).
                Switch(trialEnabled, { trialEnabled = it; if (it) oneTime = false })
            }
            PlanBox(!oneTime, { oneTime = false }) {
                if (trialEnabled) {
                    Text("3-DAY FREE TRIAL", color = Color(0xFF313C4E))
                    Text("then ${trialPrice.orEmpty()} per week", color = MaterialTheme.colorScheme.primary)
                } else {
                    Text("Weekly Access", color = Color(0xFF313C4E))
                    Text("${weeklyPrice.orEmpty()} per week", color = Color(0xFF777B82))
                }
            }
            oneTimePrice?.let { price ->
                PlanBox(oneTime, { oneTime = true; trialEnabled = false }) {
                    Text(stringResource(R.string.paywall_lifetime), color = Color(0xFF313C4E))
                    Text(price, color = MaterialTheme.colorScheme.primary)
                }
            }
            Button(
                onClick = {
                    val productId = when {
                        oneTime -> viewModel.linkSupport
                        trialEnabled -> viewModel.linkTerms
                        else -> viewModel.linkPrivacy
                    }
                    viewModel.config.purchase(activity, productId)
                },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            ) { Text(if (step == 0 && trialEnabled && !oneTime) "Start Free Trial" else "Continue") }
        }
    }
}

/** A plan card; the picked one has a thicker, coloured border. */
@Composable
private fun PlanBox(picked: Boolean, onPick: () -> Unit, content: @Composable () -> Unit) {
    val border = if (picked) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else BorderStroke(1.dp, Color(0xFF777B82))
    OutlinedCard(Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable(onClick = onPick), border = border) {
        Column(Modifier.padding(14.dp)) { content() }
    }
}
