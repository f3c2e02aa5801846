package app.navigation.video

import androidx.compose.material3.DrawerState
import androidx.navigation.NavHostController
import app.flow.mapping.HomeViewModel
import kotlinx.coroutines.CoroutineScope

// Callbacks that NavGraphSetup hands to the screens of later issues; each screen's issue gives
// them what the screen calls.

/** Opens the drawer of the top-level screen [index]. */
class MessageAction(val scope: CoroutineScope, val drawerState: DrawerState, val index: Int)

/** Navigates after the interstitial that [showDialogAction] shows. */
class GatedNavAction(val showDialogAction: Any?, val navController: NavHostController, val kind: Int)

/** A view-model action followed by navigation. */
class ViewModelNavCallback(val viewModel: HomeViewModel, val navController: NavHostController, val kind: Int)

/** The search screen's callbacks. */
class SearchScreenCallbacks(
    val navController: NavHostController,
    val isTablet: Boolean,
    val remoteConfig: Any?,
    val showDialogAction: Any?,
    val premiumState: Any?,
    val filterState: Any?,
    val sortState: Any?,
)
