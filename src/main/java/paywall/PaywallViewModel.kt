package paywall

import androidx.lifecycle.a0_2
import androidx.lifecycle.S_2
import androidx.lifecycle.V_2
import app.preferences.PreferencesStore
import app.preferences.MapUtils
import billing.BillingRepository
import constants.empty
import ha.j0_2
import ha.b0_2
import ha.g0_2
import ha.t0_2
import routes.PaywallRoute

internal class PaywallViewModel(
    val config: BillingRepository,
    preferences: PreferencesStore,
    savedStateHandle: S_2
) : a0_2() {
    val trialPriceFlow: t0_2<*>
    val weeklyPriceFlow: t0_2<*>
    val stepState: t0_2<Int>
    val step: t0_2<Int>
    val agreedState: t0_2<Boolean>
    val agreed: t0_2<Boolean>

    /**
     * These must stay above init. Initializers run in declaration order, and init hands `this` to
     * PlanFlow, whose collectors compare against these links.
     */
    val linkTerms = empty.defaultText
    val linkPrivacy = empty.emptyText
    val linkSupport = empty.fallbackText

    val trialPlanFlow: b0_2<String?>
    val weeklyPlanFlow: b0_2<String?>
    val uiPlanFlow: b0_2<String?>

    val isTrialEnabled: Boolean

    init {
        trialPriceFlow = config.trialPriceFlow as t0_2<*>
        weeklyPriceFlow = config.weeklyPriceFlow as t0_2<*>
        val planSource = config.subscriptionProducts as t0_2<*>
        // The mode numbers map as: 0 is trial, 1 is weekly, 2 is display. The trial and weekly
        // flows share planSource.
        trialPlanFlow =
            g0_2.r(PlanFlow(planSource, this, 0), V_2.j(this), j0_2.a(2, 5000L), null)
        weeklyPlanFlow =
            g0_2.r(PlanFlow(planSource, this, 1), V_2.j(this), j0_2.a(2, 5000L), null)
        val displayPlanFlow = config.inAppProducts as t0_2<*>
        // This flow reads inAppProducts rather than subscriptionProducts.
        uiPlanFlow =
            g0_2.r(PlanFlow(displayPlanFlow, this, 2), V_2.j(this), j0_2.a(2, 5000L), null)
        stepState = g0_2.c(0)
        // step and agreed are the same objects as stepState and agreedState. They start at 0 and
        // false.
        step = stepState
        agreedState = g0_2.c(false)
        agreed = agreedState
        // The value is read once, at construction. A result that is not a PaywallRoute throws
        // ClassCastException.
        isTrialEnabled = (MapUtils.readRoute(
            savedStateHandle,
            PaywallRoute::class
        ) as PaywallRoute).isTrialEnabled
    }
}
