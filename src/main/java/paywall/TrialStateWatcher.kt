/*
 * Calls onEnabled at most once per run, only if the watched state holds true at that moment. Each
 * invoke builds a fresh instance through create and runs invokeSuspend. No later change to the
 * state triggers the callback.
 */
package paywall

import U.a0_2
import actions.TrialEnabledCallback
import ea.C_2
import E9.B_2
import I9.d_2
import K9.j_2
import S9.e_2

internal class TrialStateWatcher(
    val onEnabled: TrialEnabledCallback,
    val trialEnabledState: a0_2,
    continuation: d_2<Any?>?
) : j_2(2, continuation), e_2<C_2, d_2<in B_2>, Any?> {
    override fun create(value: Any?, completion: d_2<*>): d_2<B_2> {
        return TrialStateWatcher(onEnabled, trialEnabledState, completion as d_2<Any?>)
    }

    override fun invoke(scope: C_2, continuation: d_2<in B_2>): Any? {
        // A new instance is bound to the given continuation rather than reusing this one.
        return (create(scope, continuation) as TrialStateWatcher).invokeSuspend(B_2.a)
    }

    override fun invokeSuspend(obj: Any?): Any {
        // A null value counts as not enabled, so the cast to Boolean runs only on a non-null
        // value.
        if (trialEnabledState.getValue() != null && (trialEnabledState.getValue() as Boolean)) {
            onEnabled.invoke()
        }
        return B_2.a
    }
}
