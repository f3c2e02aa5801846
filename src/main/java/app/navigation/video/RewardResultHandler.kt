/*
 * Forwards a Boolean ad result to onResult and then navigates. Variant 0 always pops the back
 * stack. Variant 1 pops only on failure, and on success moves to DialogAction.
 */
package app.navigation.video

import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.dialog.DialogAction
import app.library.LibraryRoute

class RewardResultHandler(
    private val onResult: (Any?) -> Unit,
    private val navController: NavController,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // A null or non-Boolean result throws ClassCastException before onResult runs.
        val success = result as Boolean
        if (variant == 0) {
            onResult.invoke(success)
            navController.popBackStack()
        } else {
            onResult.invoke(success)
            if (success) {
                val builder = navOptions {
                    // Library state is saved and later restored, and single top avoids stacking a
                    // second DialogAction.
                    popUpTo<LibraryRoute> { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
                navController.navigate(DialogAction, builder)
            } else {
                navController.popBackStack()
            }
        }
    }
}
