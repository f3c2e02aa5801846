/*
 * Creates the shared states and the snackbar and ad callbacks, hands them once to NavGraphSetup
 * and SoundGraphSetup, and joins their two graphs into one NavHost builder whose start destination
 * is HomeRoute. The first-run and premium flags start from userData and are overwritten whenever
 * HomeViewModel emits a non-null value.
 */
package app.ads3

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import app.config.RemoteConfigLocals
import app.content.model.UserData
import app.flow.mapping.HomeViewModel
import app.home.HomeRoute
import app.main.AppViewModel
import app.navigation.sound.SoundGraphSetup
import app.navigation.video.NavGraphSetup
import app.navigation.video.VideoNavState
import app.tracking.AnalyticsViewModel
import kotlinx.coroutines.launch

/**
 * The body of the main screen: the navigation host with the graph of NavGraphSetup, started at
 * the splash destination, and the states and ad runners its destinations share.
 */
@Composable
fun MainScaffoldBody(
    modifier: Modifier,
    viewModel: HomeViewModel,
    appState: VideoNavState,
    appViewModel: AppViewModel,
    adViewModel: AnalyticsViewModel,
    snackbarHostState: SnackbarHostState,
    userData: UserData,
) {
    // Tied to this composable: snackbar coroutines are cancelled when it leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val remoteConfig = RemoteConfigLocals.LocalRemoteConfigHelper.current
    // A smallest width of 600dp or more counts as a tablet.
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600
    // Start from the user data MainContent waited for, then follow the view model.
    val firstRunState = remember { mutableStateOf<Boolean?>(userData.isFirstRun) }
    val premiumState = remember { mutableStateOf<Boolean?>(userData.isPremiumUser) }
    val firstRun = viewModel.offerState.collectAsState().value
    val premium = viewModel.bannerState.collectAsState().value
    // A null emission keeps the current value; a non-Boolean one would throw on the cast.
    LaunchedEffect(firstRun) { if (firstRun != null) firstRunState.value = firstRun as Boolean }
    LaunchedEffect(premium) { if (premium != null) premiumState.value = premium as Boolean }
    val consentState = remember { mutableStateOf(false) }
    val filterState = remember { mutableStateOf<Boolean?>(false) }
    val sortState = remember { mutableStateOf<Boolean?>(false) }
    val downloadState = remember { mutableStateOf(false) }
    // The message must be a String and the action a String or null; the third value is ignored.
    // Each call launches its own coroutine because showSnackbar suspends until the snackbar is
    // gone.
    val onShowSnackBar = { message: Any?, action: Any?, _: Any? ->
        coroutineScope.launch { snackbarHostState.showSnackbar(message as String, action as String?) }
        Unit
    }
    // The Boolean argument is ignored; only the screen tag and the close callback reach the
    // interstitial.
    val showDialogAction = { screenTag: String, _: Boolean, onClosed: Any? ->
        adViewModel.adFacade.showInterstitial(screenTag, onClosed)
    }
    val trailerAction = { onFinished: Any? -> adViewModel.adFacade.showAppOpen(onFinished) }
    val rewardedAction = { onReward: Any? -> adViewModel.adFacade.showRewarded(onReward) }
    // Built once: a graph rebuilt on recomposition would hand the splash a new flow and restart
    // its ad load.
    val graph = remember {
        // Remembered without keys, so isTablet and remoteConfig keep their first values. The
        // states go in as MutableState objects, so later writes still reach the graph;
        // rewardedAction fills three slots.
        NavGraphSetup(
            appViewModel, adViewModel, viewModel, onShowSnackBar, remoteConfig, showDialogAction,
            trailerAction, appState.navController, firstRunState, premiumState, consentState,
            coroutineScope, drawerState, rewardedAction, isTablet, filterState, sortState,
            rewardedAction, rewardedAction, downloadState,
        )
    }
    val soundGraph = remember { SoundGraphSetup(appState.navController, remoteConfig, showDialogAction, rewardedAction, premiumState) }
    // graph never changes, so this lambda is built once; it adds NavGraphSetup's destinations
    // before SoundGraphSetup's.
    val builder: NavGraphBuilder.() -> Unit = remember(graph) { { graph.invoke(this); soundGraph.invoke(this) } }
    NavHost(appState.navController, startDestination = HomeRoute, modifier = modifier, builder = builder)
}
