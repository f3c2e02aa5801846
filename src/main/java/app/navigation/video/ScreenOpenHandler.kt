package app.navigation.video

import app.navigation.billing.BillingNavigation
import app.ui2.CallbackForwarder
import app.ui2.MultiActionLambda
import e3.E_2
import e3.H_2
import E9.B_2
import U.a0_2

class ScreenOpenHandler(
    val navController: E_2,
    val showDialogAction: S9.f_2,
    val premiumState: a0_2,
    val caseIndex: Int
) : S9.a_2 {
    override fun invoke(): Any {
        return when(this.caseIndex) {
            0 -> closeVideoType()
            else -> openBilling()
        }
    }

    private fun closeVideoType(): B_2 {
        if (premiumState.getValue() == true) {
            navController.n()
        } else {
            showDialogAction.invoke("TypeVideoScreen", false, NavCallback(navController, 3))
        }
        return B_2.a
    }

    private fun openBilling(): B_2 {
        // Built before the check so both branches use the same options.
        val navOptions: H_2 = Ja.d_2.N(CallbackForwarder(14))
        // Here the state must hold a non-null Boolean or the cast throws; closeVideoType treats
        // null as not premium.
        if (premiumState.getValue() as Boolean) {
            BillingNavigation.navigateToBilling(navController, navOptions)
        } else {
            showDialogAction.invoke("BillingScreen", false, MultiActionLambda(14, navController, navOptions))
        }
        return B_2.a
    }
}
