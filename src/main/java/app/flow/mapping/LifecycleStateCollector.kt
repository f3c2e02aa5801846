/*
 * Each time the activity reaches STARTED, starts collecting the settings view model's state into
 * stateHolder, and repeatOnLifecycle cancels that collection when the activity drops below
 * STARTED.
 */
package app.flow.mapping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.runtime.MutableState
import com.calbedor.airhornsound.app.MainActivity

class LifecycleStateCollector(val activity: MainActivity, val stateHolder: MutableState<MainUiState>) {
    suspend fun collect() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateFlowCollector(activity, stateHolder).collect()
        }
    }
}
