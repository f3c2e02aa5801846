/*
 * Builds the home feed inside a modal navigation drawer. The drawer, top bar and sound grid read
 * from two view models: the feed's sound list, and the home view model's premium flag and stored
 * user data. Drawer and top-bar actions either navigate through the controller that openSettings
 * carries or open external links, and a failed link is ignored. A back press while the drawer is
 * closed raises a local flag that shows the exit dialog. That dialog's confirm button finishes the
 * activity.
 */
package app.library

import android.app.Activity
import android.content.ActivityNotFoundException
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import ads.nativead.ui.NativeAdColors
import app.about.AboutRoute
import app.ads.ui.SettingsViewModel
import app.ads.ui.SoundUiState
import app.ads3.DrawerSheetContent
import app.content.model.UserData
import app.exit.ExitDialogConfirmLabel
import app.exit.ExitDialogDismissLabel
import app.flow.mapping.HomeViewModel
import app.help.HelpRoute
import app.navigation.sound.SoundNavigation
import app.navigation.video.MessageAction
import app.navigation.video.NavActionHandler
import app.premium.PremiumRoute
import app.sounds.NativeAdLoadEffect
import app.videos.NativeAdCard
import app.videos.rememberNavigationBarAd
import com.calbedor.airhornsound.R
import kotlinx.coroutines.launch
import util.AppUtils

/**
 * The home feed (the compiled code calls it DialogScreen): the sounds that SettingsViewModel reads
 * from Room, under a top bar whose menu ([message]) opens the navigation drawer and whose settings
 * button is [openSettings], and whose gift button ([openDownloads], shown until the gift has been seen) opens the unlock-all gift. Back on the feed shows the exit dialog. Tapping a sound opens the sound
 * player.
 */
class LibraryContent(val homeViewModel: HomeViewModel, val optionsRepo: Any?, val message: MessageAction, val openSettings: NavActionHandler, val actions: Any?, val homeFirst: Any?, val homeSecond: Any?, val openDownloads: Any?) {
    /**
     * TopAppBar is an experimental Material 3 API, so this opt-in is required.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // The context is later cast to both ViewModelStoreOwner and Activity, so this content must
        // be composed under an activity context.
        val context = LocalContext.current
        // The feed's view model lives as long as the activity, like the home view model.
        val feed: SettingsViewModel = viewModel(context as ViewModelStoreOwner)
        // The sound list state, cast to SoundUiState when the grid is drawn.
        val state by feed.notificationState.collectAsState()
        // bannerState is read as the premium flag and passed to the drawer as a Boolean?.
        val isPremium by homeViewModel.bannerState.collectAsState()
        // This value is null until the store emits, and every read goes through a nullable cast.
        // Until then the gift button is hidden and the vibration switch shows off.
        val userData by homeViewModel.repository.stateHolder.settings.collectAsState(null)
        // A composition-bound scope for the vibration write, so the write is cancelled if the feed
        // leaves composition.
        val scope = rememberCoroutineScope()
        // Plain remember, not rememberSaveable, so an activity recreation drops an open exit
        // dialog.
        var showExit by remember { mutableStateOf(false) }
        val navController = openSettings.navController
        // Link opener for the drawer. On a device with no app for the link,
        // ActivityNotFoundException is swallowed and the tap does nothing.
        val open = { url: String -> try { AppUtils.openUrl(context, url) } catch (e: ActivityNotFoundException) {} }
        // Both URLs are resolved here in composition, because stringResource cannot be called
        // inside the click lambdas.
        val privacyUrl = stringResource(R.string.privacy_policy_url)
        val termsUrl = stringResource(R.string.terms_url)
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet(message.drawerState) {
                    // The drawer's close action and the top bar's menu button share message's
                    // drawer state and scope. The vibration switch writes straight to the settings
                    // store, and the switch follows it through userData.
                    DrawerSheetContent(
                        isPremiumFlag = isPremium as Boolean?,
                        onPremiumClick = { navController.navigate(PremiumRoute) },
                        onClick = { message.scope.launch { message.drawerState.close() } },
                        vibrationEnabled = (userData as UserData?)?.isVibrationEnabled == true,
                        onSwitchVibration = { scope.launch { homeViewModel.repository.stateHolder.setVibrationEnabled(it) } },
                        onSettingsClick = { openSettings() },
                        onHelpClick = { navController.navigate(HelpRoute) },
                        onAboutClick = { navController.navigate(AboutRoute) },
                        onPrivacyClick = { open(privacyUrl) },
                        onTermsClick = { open(termsUrl) },
                        onVersionClick = { try { AppUtils.openAppStore(context) } catch (e: ActivityNotFoundException) {} },
                    )
                }
            },
            drawerState = message.drawerState,
        ) {
            Column(Modifier.fillMaxSize().testTag("LibraryContent")) {
                TopAppBar(
                    title = { Text(stringResource(R.string.app_name)) },
                    navigationIcon = { IconButton(onClick = message) { Icon(Icons.Filled.Menu, stringResource(R.string.drawer_open)) } },
                    actions = {
                        // The unlock-all gift, until it has been shown once.
                        if ((userData as UserData?)?.isSpecialGiftShown == false) {
                            // openDownloads is typed Any?, so it is cast to NavActionHandler on
                            // each tap.
                            IconButton(onClick = { (openDownloads as NavActionHandler)() }) { Icon(Icons.Filled.CardGiftcard, stringResource(R.string.gift_open)) }
                        }
                        IconButton(onClick = { openSettings() }) { Icon(Icons.Filled.Settings, stringResource(R.string.setting_title)) }
                    },
                )
                // A tapped sound's id goes to SoundNavigation with the same nav controller as the
                // drawer.
                SoundGrid(state as SoundUiState) { SoundNavigation.navigateToSound(navController, it) }
            }
        }
        // Back closes an open drawer (the sheet's handler, as it is given the drawer state); on the feed it asks to exit.
        BackHandler(enabled = message.drawerState.isClosed) { showExit = true }
        // Dismiss clears the flag, and confirm finishes the hosting activity.
        if (showExit) ExitDialog({ showExit = false }, { (context as Activity).finish() })
    }
}

/**
 * Three fixed columns of sound-name cards. Keying the items by id keeps each card's identity when
 * the list changes, which requires the ids in the list to be unique.
 */
@Composable
private fun SoundGrid(state: SoundUiState, onOpen: (String) -> Unit) {
    LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize().padding(8.dp)) {
        items(state.sounds, key = { it.id }) { sound ->
            Card({ onOpen(sound.id) }, Modifier.padding(4.dp).fillMaxWidth()) {
                Text(sound.name, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * The exit dialog (ads/ui/SoundPanelContent kind 3): for a user who is not premium, the native ad
 * card between its texts and its buttons. The first commit names no ad unit of its own for it: it
 * shows the navigation-bar native ad, which app/sounds/NativeAdLoadEffect loads as it opens.
 */
@Composable
private fun ExitDialog(onDismiss: () -> Unit, onExit: () -> Unit) {
    // The lambda passes the helper's config, loader, loaded flag and unit id on to
    // NativeAdLoadEffect, with null as the first argument.
    val ad = rememberNavigationBarAd { config, loader, loaded, unitId -> NativeAdLoadEffect(null, config, loader, loaded, unitId) }
    // Tapping outside the dialog or pressing back acts like the dismiss button and clears
    // showExit.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(28.dp)).background(Color.White).padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and the line under it are fixed strings, while the button labels come from
            // string resources.
            Text("Exit App", color = Color.Black, style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.width(4.dp))
            Text("We appreciate you using our app", color = Color.DarkGray, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.size(32.dp))
            // The ad card gets a fixed colour set so it reads on the white background; its last
            // colour matches the confirm button's red.
            NativeAdCard(ad, Modifier, "ExitDialog", NativeAdColors(Color.Black, Color.Black, Color.White, Color.Black, Color.White, Color.White, Color(0xFFE53935)))
            Spacer(Modifier.size(24.dp))
            Row {
                // Both buttons are 120 dp wide with a 16 dp spacer between them, so the row needs
                // 256 dp.
                Button(onClick = onDismiss, modifier = Modifier.width(120.dp), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFEDE9E8))) {
                    ExitDialogDismissLabel()
                }
                Spacer(Modifier.width(16.dp))
                // The confirm button's red is the same value given to the ad card above.
                Button(onClick = onExit, modifier = Modifier.width(120.dp), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE53935))) {
                    ExitDialogConfirmLabel()
                }
            }
        }
    }
}
