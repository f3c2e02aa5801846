/*
 * Holds the paywall screen state. It casts the billing repository's flows and derives three
 * nullable price-text flows through PlanFlow. It also keeps the step and agreement flags as
 * mutable state flows. The derived flows start as null, live in viewModelScope, and keep running
 * for 5000 ms after their last collector stops. The trial flag comes from the navigation route
 * held in the saved state.
 */
package paywall

import androidx.lifecycle.ViewModel as a0_2
import androidx.lifecycle.SavedStateHandle as S_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.preferences.PreferencesStore
import app.data.BillingRepository
import constants.empty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow as b0_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.MutableStateFlow as t0_2
import routes.PaywallRoute

internal class PaywallViewModel(
    val config: BillingRepository,
    preferences: PreferencesStore,
    savedStateHandle: S_2
) : a0_2() {
    /**
     * Each cast in init throws at construction if the repository flow is not a MutableStateFlow.
     */
    val trialPriceFlow: t0_2<*>
    val weeklyPriceFlow: t0_2<*>
    val stepState: t0_2<Int>
    /**
     * step and stepState are the same object, as are agreed and agreedState, so a write through
     * either name reaches collectors of both.
     */
    val step: t0_2<Int>
    val agreedState: t0_2<Boolean>
    val agreed: t0_2<Boolean>

    /**
     * TrialPlanFlowCollector matches product IDs against these values: linkTerms in mode 0,
     * linkPrivacy in mode 1, and linkSupport in any other mode.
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
        // Modes 0 and 1 read the subscription list and mode 2 reads the in-app list. Each flow
        // holds null until its first value arrives.
        trialPlanFlow =
            PlanFlow(planSource, this, 0).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        weeklyPlanFlow =
            PlanFlow(planSource, this, 1).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        val displayPlanFlow = config.inAppProducts as t0_2<*>
        uiPlanFlow =
            PlanFlow(displayPlanFlow, this, 2).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        stepState = MutableStateFlow(0)
        step = stepState
        agreedState = MutableStateFlow(false)
        agreed = agreedState
        // The value is read once, at construction.
        isTrialEnabled = savedStateHandle.toRoute<PaywallRoute>().isTrialEnabled
    }
}
