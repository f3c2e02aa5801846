/*
 * Runs one of four actions, chosen by kind, when invoked with no arguments, and always returns
 * Unit. The six constructor slots are untyped, and each branch casts them to the types it needs,
 * so a caller must fill them to match the kind it passes or a ClassCastException is thrown at
 * invoke time. Kind 0 steps a pager forward or finishes, kind 1 picks a route from a three-state
 * boolean, kind 2 clears a flag and hands ad settings to MediationAds, and every other kind
 * forwards two strings to a callback.
 */
package app.ui

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.ads.mediation.MediationAds
import app.flow.actions.ViewModelActionLambda
import app.flow.ads.AdSettings
import app.flow.mapping.HomeViewModel
import app.flow.mapping.HomeViewModelTask
import app.flow.nav.NavigationLambda
import app.navigation.HomeDestination
import app.remoteconfig.RemoteConfigReader as SoundFlags
import app.ui.media.MediaUiUtils
import app.ui2.ActionTask
import app.util.AppHelpers
import e3.E_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionLambda(
    val first: Any?,
    val onFinish: Any?,
    val scope: Any?,
    val pagerState: Any?,
    val extra: Any?,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> { // Moves to the next page, or finishes on the last one
                val currentPage = pagerState as MutableIntState
                val pageCount = first as Ref.IntRef
                // With a page count of 3, index 2 calls onFinish, while index 1 launches
                // AdvancePageCoroutine, which checks the bound again before moving to index 2.
                if (currentPage.intValue >= pageCount.element - 1) {
                    (onFinish as ActionTask).invoke()
                } else {
                    val pagerRef = extra as Ref.ObjectRef<*>
                    (scope as CoroutineScope).launch { AdvancePageCoroutine(pageCount, pagerRef, currentPage) }
                }
            }
            1 -> {
                val navController = onFinish as E_2
                val navOptions = Ja.d_2.N(NavigationLambda(navController, 5))
                val enabled = (first as SoundFlags).getBoolean()
                val state = pagerState as MutableState<Boolean?>
                val value = state.value
                // A null state value matches neither branch, so nothing happens, although the flag
                // on first has already been read.
                if (value == true) {
                    E_2.m(navController, HomeDestination, navOptions, 4)
                    val viewModel = scope as HomeViewModel
                    viewModel.viewModelScope.launch(block = HomeViewModelTask(viewModel, null))
                } else if (state.value == false) {
                    // checkArgument runs only when extra's state is not true and the flag is on;
                    // otherwise readImageBytes receives the same options built above.
                    if ((extra as MutableState<Boolean?>).value != true && enabled) {
                        AppHelpers.checkArgument(navController, true, 2)
                    } else {
                        MediaUiUtils.readImageBytes(navController, navOptions)
                    }
                }
            }
            2 -> {
                (first as MutableState<Boolean>).value = false
                val onResult = ViewModelActionLambda(onFinish as HomeViewModel, 1)
                MediationAds.createMediationAdError(scope as SoundFlags, pagerState as AdSettings, extra as Activity, onResult)
            }
            else -> {
                // Nothing runs while the scope state is false; when it is true, the callback
                // receives both current strings and then onFinish is called.
                if ((scope as State<Boolean>).value) {
                    val firstValue = (pagerState as MutableState<String>).value
                    val secondValue = (extra as MutableState<String>).value
                    (first as (String, String) -> Any?).invoke(firstValue, secondValue)
                    (onFinish as () -> Any?).invoke()
                }
            }
        }
        return Unit
    }
}
