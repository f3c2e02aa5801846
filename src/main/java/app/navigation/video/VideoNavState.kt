package app.navigation.video

import app.ads.bridge.CompositeHandler
import e3.E_2
import ea.C_2
import ha.b0_2
import ha.g0_2
import ha.j0_2
import U.q_2
import java.util.concurrent.atomic.AtomicReference

class VideoNavState(
    val navController: E_2,
    coroutineScope: C_2,
    networkMonitor: CompositeHandler
) {
    val destinations = VideoDestination.entries
    val stateFlow: b0_2 = g0_2.r(
        MappedFlow(networkMonitor.statusFlow as ha.h_2, 0), coroutineScope, j0_2.a(2, 5000L), false
    )

    fun findStateForEntry(index: Int, composer: q_2): VideoDestination? {
        composer.Q(2001304672)
        val currentEntry = currentEntry(composer)
        composer.Q(1153937539)
        val changed = composer.f(currentEntry)
        var stateForEntry = composer.G()
        // Searches the destinations only when currentEntry changed or nothing is stored yet;
        // otherwise the stored result is reused.
        if (changed || stateForEntry == U.m_2.a) {
            stateForEntry = destinations.find { destination ->
                currentEntry?.let { x0.c_2.N(it, destination.route) } ?: false
            }
            composer.a0(stateForEntry)
        }
        val result = stateForEntry as VideoDestination?
        composer.p(false)
        composer.p(false)
        return result
    }

    fun currentEntry(composer: q_2): e3.y_2? {
        composer.Q(1121086286)
        // Yields null when the observed value is null, before c is read.
        val value = (U.e_2.y(navController.D, null, null, composer, 48, 2)
            .getValue() as e3.m_2?)?.c
        composer.p(false)
        return value
    }

    companion object {
        init {
            AtomicReference(false)
        }
    }
}
