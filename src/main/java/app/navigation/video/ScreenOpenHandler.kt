/*
 * Zero-argument callback that either closes the video-type screen or opens billing: caseIndex 0
 * chooses the first, and any other value chooses the second. Both paths check a Boolean state.
 * When it is true they navigate at once; otherwise they pass showDialogAction a screen name, false
 * and a follow-up callback.
 */
package app.navigation.video

import app.navigation.billing.BillingNavigation
import androidx.navigation.navOptions
import app.settings.SettingsRoute
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.compose.runtime.MutableState

class ScreenOpenHandler(
    val navController: NavHostController,
    val showDialogAction: (String, Boolean, Any?) -> Unit,
    val premiumState: MutableState<out Boolean?>,
    val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when(this.caseIndex) {
            0 -> closeVideoType()
            else -> openBilling()
        }
    }

    private fun closeVideoType(): Unit {
        if (premiumState.value == true) {
            navController.popBackStack()
        } else {
            showDialogAction.invoke("TypeVideoScreen", false, SoundPlayerCallbacks(navController, 3))
        }
        return Unit
    }

    private fun openBilling(): Unit {
        // Built before the check so both branches use the same options: pop the settings screen
        // and keep one billing screen.
        val navOptions: NavOptions = navOptions {
            popUpTo<SettingsRoute> { inclusive = true }
            launchSingleTop = true
        }
        // Unlike closeVideoType, a null value here throws on the cast instead of counting as
        // false.
        if (premiumState.value as Boolean) {
            BillingNavigation.navigateToBilling(navController, navOptions)
        } else {
            showDialogAction.invoke("BillingScreen", false, { _: Any? -> BillingNavigation.navigateToBilling(navController, navOptions) })
        }
        return Unit
    }
}
