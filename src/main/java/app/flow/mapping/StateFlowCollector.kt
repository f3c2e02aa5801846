/*
 * Collects the settings view model's stateFlow and passes each emitted MainUiState to an
 * ActiveStateCollector built from stateHolder; collect suspends until the flow ends or the
 * coroutine is cancelled.
 */
package app.flow.mapping

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import com.calbedor.airhornsound.app.MainActivity

class StateFlowCollector(val activity: MainActivity, val stateHolder: MutableState<MainUiState>) {
    suspend fun collect() {
        val home = activity.settingsViewModel.value
        val action = ActiveStateCollector(stateHolder, null)
        @Suppress("UNCHECKED_CAST")
        home.stateFlow.onEach(action as suspend (MainUiState) -> Unit).collect()
    }
}
