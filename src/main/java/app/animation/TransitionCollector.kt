/*
 * Suspending producer that watches stateFlow through a snapshot flow of ExitStateCheck kind 0. It
 * hands each change of that check to a SnapshotCollector together with the scope, the transition
 * and label.
 */
package app.animation

import collectors.SnapshotCollector
import core.Transition
import runtime.MutableState
import runtime.ProduceStateScope
import runtime.snapshotFlow

class TransitionCollector(
    private val stateFlow: Transition,
    private val label: MutableState,
) : suspend (ProduceStateScope) -> Unit {
    override suspend operator fun invoke(
        scope: ProduceStateScope,
    ) {
        snapshotFlow(ExitStateCheck(stateFlow, 0))
            .collect(SnapshotCollector(scope, stateFlow, label, 5))
    }
}
