package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads3.MainScaffoldBody
import app.flow.mapping.BottomNavItem
import app.flow.mapping.HomeViewModel
import app.flow.mapping.SuccessState
import app.library.LibraryRoute
import app.main.AppViewModel
import app.navigation.video.VideoNavState
import app.soundpick.SoundPickViewModel
import app.tracking.AnalyticsViewModel

/**
 * The main screen (app/ads3/MainScreenContent.kt shows it in compiled form): a Scaffold with the
 * bottom bar over [BottomNavItem] while a top-level destination shows, the snackbar host, and
 * [MainScaffoldBody] with the navigation host.
 */
object MainScreen {
    @Composable
    fun content(
        modifier: Modifier,
        appState: VideoNavState,
        snackbarHostState: SnackbarHostState,
        settingsViewModel: SoundPickViewModel,
        appViewModel: AppViewModel,
        analyticsViewModel: AnalyticsViewModel,
    ) {
        val homeViewModel: HomeViewModel = viewModel()
        val currentDestination = appState.findStateForEntry(0)
        Scaffold(
            modifier = modifier,
            bottomBar = { if (currentDestination != null) BottomBarContent(appState, currentDestination) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            MainScaffoldBody(
                Modifier.padding(padding), homeViewModel, appState, appViewModel, analyticsViewModel,
                snackbarHostState, (settingsViewModel.stateFlow.value as SuccessState).userData,
            )
        }
    }

    /** One item per top-level destination; a tap keeps one copy of each tab on the back stack. */
    @Composable
    private fun BottomBarContent(appState: VideoNavState, currentDestination: BottomNavItem) {
        NavigationBar {
            for (item in appState.destinations) {
                val selected = item == currentDestination
                NavigationBarItem(
                    selected = selected,
                    onClick = {
                        appState.navController.navigate(item.destination) {
                            popUpTo<LibraryRoute> { saveState = true }
                            launchSingleTop = true
                            restoreState = true
                        }
                    },
                    icon = { Icon(if (selected) item.selectedIcon else item.unselectedIcon, contentDescription = null) },
                    label = { Text(stringResource(item.labelRes)) },
                )
            }
        }
    }
}
