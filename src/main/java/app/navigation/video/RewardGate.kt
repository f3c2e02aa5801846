/*
 * Takes a callback and hands rewardHandler a RewardResultHandler that wraps it, and also calls
 * enableVibration on the view model. Variant 0 calls the handler before enableVibration and pairs
 * with result variant 1. Variant 1 reverses the order and pairs with result variant 0.
 */
package app.navigation.video

import androidx.navigation.NavController
import app.flow.mapping.HomeViewModel

class RewardGate private constructor(
    private val variant: Int,
    private val homeViewModel: HomeViewModel,
    private val rewardHandler: (Any?) -> Unit,
    private val navController: NavController
) : Function1<Any?, Unit> {
    /**
     * Only the argument order picks the variant: view model first gives variant 1, handler first
     * gives variant 0.
     */
    constructor(homeViewModel: HomeViewModel, rewardHandler: (Any?) -> Unit, navController: NavController) : this(1, homeViewModel, rewardHandler, navController)
    constructor(rewardHandler: (Any?) -> Unit, homeViewModel: HomeViewModel, navController: NavController) : this(0, homeViewModel, rewardHandler, navController)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(action: Any?) {
        // Any argument that is not a (Any?) -> Unit, including null, throws ClassCastException
        // here.
        val callback = action as (Any?) -> Unit
        if (variant == 0) {
            rewardHandler.invoke(RewardResultHandler(callback, navController, 1))
            homeViewModel.enableVibration()
        } else {
            homeViewModel.enableVibration()
            rewardHandler.invoke(RewardResultHandler(callback, navController, 0))
        }
    }
}
