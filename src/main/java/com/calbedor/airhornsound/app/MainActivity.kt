/*
 * Starts the launcher activity and its root composition. After super.onCreate has injected the
 * helpers, onCreate starts a collector that moves uiState from loading to success, ties billing to
 * the lifecycle and sets MainContent as the content. MainContent puts the injected helpers into
 * composition locals, builds the navigation state and shows the offline snackbar through an
 * effect. It creates the three lazy view models only when it first draws the main screen.
 */
package com.calbedor.airhornsound.app

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.rememberNavController
import app.analytics.AnalyticsLocals
import app.analytics.FirebaseAnalyticsLogger
import app.billing.BillingClientLifecycle
import app.config.RemoteConfigLocals
import app.connectivity.NetworkMonitor
import app.flow.mapping.ActivityViewModelSource
import app.flow.mapping.BillingEventCollector
import app.flow.mapping.LifecycleStateCollector
import app.flow.mapping.LoadingState
import app.flow.mapping.MainUiState
import app.flow.mapping.PermissionDialogCoroutine
import app.flow.mapping.SuccessState
import app.main.AppViewModel
import app.navigation.video.VideoNavState
import app.remoteconfig.RemoteConfigHelper
import app.soundpick.SoundPickViewModel
import app.theme.AppTheme
import app.tracking.AnalyticsViewModel
import app.ui.MainScreen
import com.calbedor.airhornsound.R
import kotlinx.coroutines.launch

/** The main program's launcher activity. Its fields are injected by ActivityInjector. */
class MainActivity : Hilt_MainActivity() {
    /**
     * Set during super.onCreate by the injector; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsHelper: FirebaseAnalyticsLogger
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var networkMonitor: NetworkMonitor
    lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Each view model takes three consecutive ActivityViewModelSource indices starting at its
     * argument: 0 gives factory 0, store 1 and extras 2; 3 covers 3 to 5; 6 covers 6 to 8.
     */
    val settingsViewModel: Lazy<SoundPickViewModel> = viewModelOf(0)
    val appViewModel: Lazy<AppViewModel> = viewModelOf(3)
    val analyticsViewModel: Lazy<AnalyticsViewModel> = viewModelOf(6)

    /** What MainContent draws: nothing while loading, the main screen once the user data is in. */
    val uiState: MutableState<MainUiState> = mutableStateOf(LoadingState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so it stops when the activity is destroyed; its changes to
        // uiState recompose MainContent.
        lifecycleScope.launch { LifecycleStateCollector(this@MainActivity, uiState).collect() }
        // The billing state is collected once started, after the billing client's ON_CREATE query.
        lifecycle.addObserver(billingClientLifecycle)
        // Restarted on every start and cancelled on every stop.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { BillingEventCollector(this@MainActivity).collect() } }
        // Passes the same state holder that the collector writes.
        setContent { MainContent(this, uiState) }
    }

    /** `by viewModels()`: ActivityViewModelSource gives the factory, store and extras from [first]. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified VM : ViewModel> viewModelOf(first: Int): Lazy<VM> = ViewModelLazy(
        VM::class,
        ActivityViewModelSource(this, first + 1) as () -> ViewModelStore,
        ActivityViewModelSource(this, first) as () -> ViewModelProvider.Factory,
        ActivityViewModelSource(this, first + 2) as () -> CreationExtras,
    )

    companion object {
        const val UNUSED_CODE = 0
    }
}

/**
 * The root composition (MainContent.kt shows it in compiled form): the analytics and remote-config
 * locals, the theme, the navigation state with the network monitor, the offline snackbar, and
 * the main screen once the state is Success.
 */
@Composable
internal fun MainContent(activity: MainActivity, stateHolder: MutableState<MainUiState>) {
    // Reads the lateinit helpers, so the content must be set only after injection, as onCreate
    // does.
    CompositionLocalProvider(
        AnalyticsLocals.LocalAnalyticsHelper provides activity.analyticsHelper,
        RemoteConfigLocals.LocalRemoteConfigHelper provides activity.remoteConfigHelper,
    ) {
        // Always the light theme, without dynamic colour.
        AppTheme(darkTheme = false, dynamicColor = false) {
            val networkMonitor = activity.networkMonitor
            val coroutineScope = rememberCoroutineScope()
            val controller = rememberNavController()
            // Rebuilt only if the controller or the network monitor changes.
            val appState = remember(controller, networkMonitor) {
                VideoNavState(controller, coroutineScope, networkMonitor)
            }
            val hostState = remember { SnackbarHostState() }
            val statusState = appState.stateFlow.collectAsState()
            val message = stringResource(R.string.not_connected)
            val status = statusState.value
            // Remembered per state object and message text, so a new string resource value builds
            // a new effect.
            val effect = remember(statusState, message) { PermissionDialogCoroutine(hostState, message, statusState) }
            // Keyed by status, so the effect relaunches whenever status changes. The message
            // shows only while status is true.
            LaunchedEffect(status) { effect(this) }
            when (stateHolder.value) {
                LoadingState -> Unit
                is SuccessState -> {
                    // Logged on each composition of this branch, not once.
                    Log.d("AhsMainActivity", "Success")
                    // Reading value creates each view model on the first success composition;
                    // after that they live in the activity's store.
                    MainScreen.content(
                        Modifier.fillMaxSize(),
                        appState,
                        hostState,
                        activity.settingsViewModel.value,
                        activity.appViewModel.value,
                        activity.analyticsViewModel.value,
                    )
                }
            }
        }
    }
}
