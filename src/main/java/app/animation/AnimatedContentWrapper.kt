/*
 * Stores the arguments of one composable call and replays them whenever it is invoked with a
 * Composer, forwarding all seven stored values plus the composer to
 * androidx.compose.animation.a_2.a.
 */
package app.animation

import composable.ComposableLambda
import core.Transition
import runtime.Composer
import runtime.updateChangedFlags
import ui.Modifier

class AnimatedContentWrapper(
    private val modifier: Transition,
    private val content: Function1<*, *>,
    private val transitionState: Modifier,
    private val enterTransition: EnterTransition,
    private val exitTransition: ExitTransition,
    private val label: Function2<*, *, *>,
    private val alignment: ComposableLambda,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(
        composer: Composer,
        changedValue: Int
    ) {
        // changedValue is ignored; the stored flags are passed through updateChangedFlags with bit
        // 1 set.
        androidx.compose.animation.a_2.a(
            modifier, content, transitionState, enterTransition, exitTransition,
            label, alignment, composer, updateChangedFlags(flags or 1)
        )
    }
}
