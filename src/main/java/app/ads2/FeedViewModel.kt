/*
 * Holds two StateFlow values for a detail screen keyed by the id in the FourthTabDetailRoute read
 * from saved state. One is derived from the preferences settings through FlowLambdas, and the
 * other mirrors the repository stream for that id.
 */
package app.ads2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.FlowLambdas
import app.repository.CompositeRepository as FeedRepository
import app.fourthtab.FourthTabDetailRoute
import app.preferences.PreferencesStore
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.StateFlow as b0_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class FeedViewModel(
    preferencesStore: PreferencesStore,
    savedStateHandle: SavedStateHandle,
    cacheGateway: FeedRepository
) : ViewModel() {

    /**
     * itemKey is declared before the init block, so it is already set when observe reads it.
     * Moving it below init would hand observe an unset value.
     */
    @JvmField
    val itemKey: String =
        savedStateHandle.toRoute<FourthTabDetailRoute>().id

    @JvmField
    val stateFlow: b0_2<*>

    @JvmField
    val adsFlow: b0_2<*>

    init {
        val feedFlow = cacheGateway.observe(itemKey)
        val holder = preferencesStore.stateHolder
        // Both flows use the policy WhileSubscribed(5000L) in viewModelScope. stateFlow starts from
        // null and adsFlow from the empty list.
        stateFlow = FlowLambdas(holder.settings, 13).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        // WhileSubscribed(5000L) keeps the upstream collected for five seconds after the last
        // collector leaves, so a brief gap with no collectors does not restart it.
        adsFlow = feedFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    }
}
