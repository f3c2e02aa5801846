package app.navigation.video

import androidx.compose.material3.DrawerState
import androidx.navigation.NavHostController
import app.flow.mapping.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Callbacks that NavGraphSetup hands to the screens of later issues; each screen's issue gives
// them what the screen calls.

/** Opens the drawer of the top-level screen [index]. */
class MessageAction(val scope: CoroutineScope, val drawerState: DrawerState, val index: Int) : () -> Unit {
    override fun invoke() {
        scope.launch { drawerState.open() }
    }
}

/**
 * Leaves a screen after the interstitial that [showDialogAction] shows with the screen's tag:
 * kind 0 the profile page, 1 the settings page. The back stack pops whether the ad showed or not.
 */
class GatedNavAction(
    val showDialogAction: (String, Boolean, Any?) -> Unit,
    val navController: NavHostController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> showDialogAction("ProfileEditScreen", false, SoundPlayerCallbacks(navController, 2))
            else -> showDialogAction("SettingsScreen", false, SoundPlayerCallbacks(navController, 4))
        }
    }
}

/** A view-model action followed by navigation: leaving the reward screen of kind 0 (downloads) or 1 (history). */
class ViewModelNavCallback(val viewModel: HomeViewModel, val navController: NavHostController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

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
