package app.ads3

import R.O2_2
import R.c2_2
import R.n0_2
import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.actions.ScreenAction
import app.ads.controller.AdController
import app.ads.loader.AdLoader
import app.dialogs.ConsentDialog
import app.flow.mapping.HomeViewModel
import app.layout.LayoutDialogs
import app.navigation.video.VideoNavState
import app.ui.actions.PairAction
import app.ui.actions.SlotContent
import app.ui.actions.StateAction
import app.ui.actions.TripleAction
import app.ui.callbacks.SimpleAction
import c0.g_2

class MainScreenContent(
    val consentState: MutableState<Boolean>,
    val dismissState: MutableState<Boolean>,
    val navController: VideoNavState,
    val viewModel: HomeViewModel,
    val drawerOpen: MutableState<Boolean>,
    val adController: AdController,
    val activity: Activity,
    val isPremium: Boolean,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val onNavigate: ScreenAction,
    val onOpenScreen: ScreenAction,
    val expandedState: MutableState<Boolean>,
    val selectedState: MutableState<Boolean>,
    val theme: O2_2,
    val coroutineScope: n0_2,
    val adLoader: AdLoader,
    val titleState: MutableState<String>,
    val flag: kotlin.jvm.internal.w_2,
    val contentState: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The bottom bar receives the premium flag, the view model, the loading and error
            // states, navigation, both screen actions and the expanded and selected states.
            val bottomBar = g_2.b(
                250681268,
                BottomBarContent(isPremium, viewModel, loadingState, errorState, navController, onNavigate, onOpenScreen, expandedState, selectedState),
                composer
            )
            val snackbarHost = g_2.b(133044499, SlotContent(theme, 10), composer)
            c2_2.a(
                null, null, bottomBar, snackbarHost, null, 0, 0L, 0L, null,
                g_2.b(
                    -1626199894,
                    MainScaffoldBody(isPremium, viewModel, coroutineScope, theme, navController, adController, adLoader, activity, onOpenScreen, titleState, flag, contentState),
                    composer
                ),
                composer, 805309824
            )
            // This group brackets the consent block, so toggling consentState does not disturb the
            // remembered slots that follow it.
            composer.startReplaceGroup(596631202)
            val empty = Composer.Empty
            // Reading consentState.value here subscribes this scope to the state, so flipping the
            // flag recomposes the scope and shows or hides the consent screen.
            if (consentState.value) {
                composer.startReplaceGroup(596634178)
                // State holders are compared with changed and navController with changedInstance,
                // so the dismiss handler is rebuilt if any of the three captured objects is
                // replaced.
                val consentKeysChanged = composer.changed(consentState) or composer.changed(dismissState) or composer.changedInstance(navController)
                var onDismissConsent = composer.rememberedValue()
                if (consentKeysChanged || onDismissConsent === empty) {
                    onDismissConsent = TripleAction(navController, consentState, dismissState, 7)
                    composer.updateRememberedValue(onDismissConsent)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(596641767)
                val viewModelChanged = composer.changedInstance(viewModel)
                var onAdsScrollReached = composer.rememberedValue()
                if (viewModelChanged || onAdsScrollReached === empty) {
                    onAdsScrollReached = NavigatorCallback(viewModel, 2)
                    composer.updateRememberedValue(onAdsScrollReached)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(596645438)
                val drawerChanged = composer.changed(drawerOpen)
                var onSectionSelected = composer.rememberedValue()
                if (drawerChanged || onSectionSelected === empty) {
                    // Both overlays build a StateAction on drawerOpen, with 6 here and 7 in the
                    // drawer block. Each sits in its own group and keeps its own remembered
                    // instance.
                    onSectionSelected = StateAction(drawerOpen, 6)
                    composer.updateRememberedValue(onSectionSelected)
                }
                composer.endReplaceGroup()
                ConsentDialog.AdContentScreen(
                    null,
                    onDismissConsent as () -> Unit,
                    onAdsScrollReached as () -> Unit,
                    onSectionSelected as () -> Unit,
                    composer,
                    0
                )
            }
            composer.endReplaceGroup()
            if (drawerOpen.value) {
                composer.startReplaceGroup(596652191)
                val drawerChanged = composer.changed(drawerOpen)
                var onCityToggled = composer.rememberedValue()
                if (drawerChanged || onCityToggled === empty) {
                    onCityToggled = StateAction(drawerOpen, 7)
                    composer.updateRememberedValue(onCityToggled)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(596655734)
                // The handler pairs adController with activity and is rebuilt when either instance
                // is replaced.
                val listingKeysChanged = composer.changedInstance(adController) or composer.changedInstance(activity)
                var onCitySelected = composer.rememberedValue()
                if (listingKeysChanged || onCitySelected === empty) {
                    onCitySelected = PairAction(11, adController, activity)
                    composer.updateRememberedValue(onCitySelected)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(596660872)
                var onCartPressed = composer.rememberedValue()
                // SimpleAction captures nothing, so it is created on the first composition only
                // and never rebuilt.
                if (onCartPressed === empty) {
                    onCartPressed = SimpleAction(22)
                    composer.updateRememberedValue(onCartPressed)
                }
                composer.endReplaceGroup()
                LayoutDialogs.AdLayoutPlaceholder(
                    null,
                    onCityToggled as () -> Unit,
                    onCitySelected as () -> Unit,
                    onCartPressed as () -> Unit,
                    composer,
                    3072
                )
            }
        }
    }

}
