/*
 * Holds the BottomNavItem entries, a network-status flow wrapped by MappedFlow and cast to
 * Flow<Boolean>, and composable helpers that read the current destination. findStateForEntry
 * matches every destination in the current entry's hierarchy against each item's route, so a
 * nested destination still selects the item whose route contains it. Both helpers must be called
 * from composition because they observe the back stack as Compose state.
 */
package app.navigation.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.connectivity.NetworkMonitor
import app.flow.mapping.BottomNavItem
import app.ui2.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import java.util.concurrent.atomic.AtomicReference

class VideoNavState(
    val navController: NavHostController,
    coroutineScope: CoroutineScope,
    networkMonitor: NetworkMonitor
) {
    val destinations = BottomNavItem.entries
    /**
     * WhileSubscribed(5000L) keeps the upstream collected for 5 seconds after the last collector
     * leaves, so a short gap such as a configuration change does not restart it; the value is
     * false until the first emission.
     */
    val stateFlow: StateFlow<Boolean> = (MappedFlow(networkMonitor.statusFlow, 0) as Flow<Boolean>).stateIn(
        coroutineScope, SharingStarted.WhileSubscribed(5000L), false
    )

    @Composable
    fun findStateForEntry(index: Int): BottomNavItem? {
        val currentEntry = currentEntry()
        // Searches the destinations only when currentEntry changed; otherwise the stored result
        // is reused.
        return remember(currentEntry) {
            destinations.find { destination ->
                currentEntry?.let { it.hierarchy.any { entry -> entry.hasRoute(destination.route) } } ?: false
            }
        }
    }

    @Composable
    fun currentEntry(): NavDestination? {
        // Yields null when the observed value is null, before the destination is read.
        val value = navController.currentBackStackEntryAsState().value?.destination
        return value
    }

    companion object {
        init {
            AtomicReference(false)
        }
    }
}
