/*
 * Builds the activity's Compose content as three nested lambdas chosen by index. Index 2 supplies
 * the analytics and remote-config helpers as composition locals and composes index 1. Index 1
 * applies AppTheme around index 0, and index 0 builds the app state and draws the screen. Index 0
 * remembers a coroutine scope, a saved RouteController, a MainAppState and a MessageHostState
 * across recompositions. It shows a snackbar through a launched effect while the status flow
 * reports true, and it draws MainScreen only once stateHolder holds a SuccessState.
 */
package app.flow.mapping

import android.content.Context
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.analytics.AnalyticsLocals
import app.appstate.MainAppState
import app.config.RemoteConfigLocals
import app.lambda.LambdaFactory
import app.material.ContextFactory
import app.material.MessageHostState
import app.preferences.PreferencesStore
import app.routing.RouteController
import app.routing.RouteNavigator
import app.routing.state.SaveStateCallback
import app.runtime.ComposerMarkers
import app.runtime.ContextCallback
import app.runtime.Effects
import app.runtime.MutableStateHolder
import app.runtime.RuntimeComposer
import app.runtime.ScopeCanceller
import app.saver.SaverRegistry
import app.state.StateUtils
import app.theme.AppTheme
import app.ui.MainScreen
import app.uikit.ComposeUtils
import com.calbedor.airhornsound.app.MainActivity
import java.util.Arrays

class MainContent(
    val activity: MainActivity,
    val stateHolder: MutableStateHolder,
    val index: Int
) : (RuntimeComposer, Int) -> Unit {
    override operator fun invoke(composer: RuntimeComposer, changed: Int) {
        when (index) {
            0 -> {
                // When the low two bits of changed equal 2, the caller reports no changed input;
                // if the composer is also skipping, the whole group is reused without running the
                // body.
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val networkMonitor = activity.networkMonitor
                    composer.startReplaceGroup(2110664030)
                    val empty = ComposerMarkers.EMPTY
                    // The scope holder is created only on the first composition, when the slot
                    // still holds the EMPTY marker, so the coroutine scope lives as long as this
                    // point in the composition.
                    var cancellerValue = composer.rememberedValue()
                    if (cancellerValue === empty) {
                        val compositionScope = Effects.createCompositionScope(composer)
                        val canceller = ScopeCanceller(compositionScope)
                        composer.updateRememberedValue(canceller)
                        cancellerValue = canceller
                    }
                    val coroutineScope = (cancellerValue as ScopeCanceller).coroutineScope
                    val navigators = arrayOf<RouteNavigator>()
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    // The inputs are an empty copy, so rememberSaved is never re-keyed by inputs
                    // and the controller is rebuilt only when restored state or the factory
                    // demands it.
                    val inputs = Arrays.copyOf(navigators, 0)
                    val saveState = SaveStateCallback.INSTANCE
                    val restoreState = ContextCallback(context, 8)
                    val autoSaver = SaverRegistry.autoSaver
                    val saver = PreferencesStore(saveState, restoreState)
                    val contextChanged = composer.changedInstance(context)
                    var controllerFactory = composer.rememberedValue()
                    // A new factory is remembered when the context instance changes, so a
                    // controller is never built from a stale context.
                    if (contextChanged || controllerFactory === empty) {
                        controllerFactory = ContextFactory(context, 15)
                        composer.updateRememberedValue(controllerFactory)
                    }
                    // Returns the RouteController either restored through the saver or newly made
                    // by the factory.
                    val controller = ComposeUtils.rememberSaved(
                        inputs,
                        saver,
                        controllerFactory as () -> Any?,
                        composer,
                        0,
                        4
                    ) as RouteController
                    composer.startReplaceGroup(1803052280)
                    val stateChanged = composer.changed(controller) or composer.changed(networkMonitor)
                    var appStateValue = composer.rememberedValue()
                    // MainAppState is rebuilt whenever the controller or the network monitor
                    // instance changes, so it always wraps the current pair.
                    if (stateChanged || appStateValue === empty) {
                        appStateValue = MainAppState(controller, coroutineScope, networkMonitor)
                        composer.updateRememberedValue(appStateValue)
                    }
                    val appState = appStateValue as MainAppState
                    composer.endGroup(false)
                    // The two endGroup calls close the groups started with 1803052280 and
                    // 2110664030, in reverse order of their starts; the start and end calls must
                    // stay paired in this order.
                    composer.endGroup(false)
                    composer.startReplaceGroup(118462244)
                    // The message host is created once and kept for later recompositions, so
                    // queued snackbars are not lost when the content recomposes.
                    var hostStateValue = composer.rememberedValue()
                    if (hostStateValue === empty) {
                        hostStateValue = MessageHostState()
                        composer.updateRememberedValue(hostStateValue)
                    }
                    val hostState = hostStateValue as MessageHostState
                    composer.endGroup(false)
                    val statusState = StateUtils.collectAsState(appState.statusFlow, composer)
                    // The message text is looked up from a string resource by its numeric id.
                    val message = ComposeUtils.resourceString(2131952050, composer)
                    val status = statusState.value as Boolean
                    composer.startReplaceGroup(118470686)
                    // The effect object is replaced when the state object or the message text
                    // changes, so the running effect always shows the current message.
                    val effectChanged = composer.changed(statusState) or composer.changed(message)
                    var effectValue = composer.rememberedValue()
                    if (effectChanged || effectValue === empty) {
                        effectValue = PermissionDialogCoroutine(hostState, message, statusState)
                        composer.updateRememberedValue(effectValue)
                    }
                    val effect = effectValue as suspend (Any?) -> Unit
                    composer.endGroup(false)
                    // The effect is keyed on status, so it restarts whenever status flips; for
                    // example, a change from false to true shows the snackbar, and a change from
                    // true to false restarts it but shows nothing.
                    Effects.launchedEffect(effect, composer, status)
                    // LoadingState draws nothing, so the screen stays blank until a SuccessState
                    // arrives.
                    when (stateHolder.value as MainUiState) {
                        LoadingState -> Unit
                        is SuccessState -> {
                            Log.d("AhsMainActivity", "Success")
                            // Passes the current values of the settings, app and analytics view
                            // models, which are read at this recomposition.
                            MainScreen.content(
                                androidx.compose.foundation.layout.c_2.c,
                                appState,
                                hostState,
                                activity.settingsViewModel.value,
                                activity.appViewModel.value,
                                activity.analyticsViewModel.value,
                                composer,
                                295302
                            )
                        }
                    }
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps the index 0 content in the app theme; index 0 is created here as a new
                    // MainContent sharing this activity and state holder.
                    AppTheme.apply(
                        false,
                        false,
                        LambdaFactory.composableLambda(-2083820440, MainContent(activity, stateHolder, 0), composer),
                        composer,
                        384
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val analyticsLocal = AnalyticsLocals.LocalAnalyticsHelper
                    val analyticsHelper = activity.analyticsHelper
                    val analyticsValue = analyticsLocal.provides(analyticsHelper)
                    val remoteConfigLocal = RemoteConfigLocals.LocalRemoteConfigHelper
                    val remoteConfigHelper = activity.remoteConfigHelper
                    // Makes the activity's analytics and remote-config helpers available as
                    // composition locals to index 1 and everything it composes.
                    Effects.provideLocals(
                        arrayOf(analyticsValue, remoteConfigLocal.provides(remoteConfigHelper)),
                        LambdaFactory.composableLambda(-997868210, MainContent(activity, stateHolder, 1), composer),
                        composer,
                        56
                    )
                }
            }
        }
    }
}
