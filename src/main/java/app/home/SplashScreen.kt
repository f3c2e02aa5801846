package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.main.AppViewModel
import app.navigation.video.SplashAdFlow
import app.tracking.AnalyticsViewModel
import com.calbedor.airhornsound.R

/** The start destination: the app's name while the splash ads load, then [splashAdFlow] runs. */
@Composable
fun SplashScreen(appViewModel: AppViewModel, adViewModel: AnalyticsViewModel, splashAdFlow: SplashAdFlow) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        CircularProgressIndicator(Modifier.align(Alignment.BottomCenter))
    }
    // The app-open ad's load releases the guard once, loaded or not, and the flow then runs.
    LaunchedEffect(splashAdFlow) { adViewModel.adFacade.loadSplashAds(splashAdFlow) }
}
