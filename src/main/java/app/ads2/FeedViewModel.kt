package app.ads2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.FlowLambdas
import app.data.FeedRepository
import app.fourthtab.FourthTabDetailRoute
import app.navigation.PreferencesSource
import app.preferences.PreferencesStore
import app.store.RouteDecoder
import app.store.StoreHolder
import ha.b0_2
import ha.g0_2
import ha.j0_2

/**
 * itemKey is read from the saved-state route at construction. A route that is not a
 * FourthTabDetailRoute throws on the cast.
 */
class FeedViewModel(
    preferencesStore: PreferencesStore,
    savedStateHandle: SavedStateHandle,
    cacheGateway: FeedRepository
) : ViewModel() {

    @JvmField
    val itemKey: String =
        (RouteDecoder.decode(savedStateHandle, FourthTabDetailRoute::class) as FourthTabDetailRoute).id

    @JvmField
    val stateFlow: b0_2<*>

    @JvmField
    val adsFlow: b0_2<*>

    init {
        val feedFlow = cacheGateway.observe(itemKey)
        val holder = preferencesStore.holder as StoreHolder
        // Both flows use the policy j0_2.a(2, 5000L) in viewModelScope. stateFlow starts from null
        // and adsFlow from F9.u_2.b.
        stateFlow = g0_2.r(FlowLambdas(holder.preferences as PreferencesSource, 13), viewModelScope, j0_2.a(2, 5000L), null)
        adsFlow = g0_2.r(feedFlow, viewModelScope, j0_2.a(2, 5000L), F9.u_2.b)
    }
}
