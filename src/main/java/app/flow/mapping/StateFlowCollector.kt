package app.flow.mapping

import app.collect.TaggedCollector
import app.flowsupport.CollectMode
import app.runtime.MutableStateHolder
import com.calbedor.airhornsound.app.MainActivity

/**
 * Forwards the settings view model's state into stateHolder through ActiveStateCollector,
 * suspending while the flow is collected.
 */
class StateFlowCollector(val activity: MainActivity, val stateHolder: MutableStateHolder) {
    suspend fun collect() {
        val home = activity.settingsViewModel.value
        val action = ActiveStateCollector(stateHolder, null)
        home.stateFlow.collect(
            TaggedCollector(12, CollectMode.DEFAULT, action)
        )
    }
}
