/*
 * Suspend lambda that runs a captured action once, and only when a Compose boolean state reads
 * false at the moment the body runs.
 */
package app.favorites;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ConditionalActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final MutableState enabledState;

    public ConditionalActionCoroutine(Function0 continuationSource, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.action = continuationSource;
        this.enabledState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that shares the same action and state but is bound to
        // the new continuation.
        return new ConditionalActionCoroutine(this.action, this.enabledState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke can run it at once on the new instance and return
        // Unit directly.
        ConditionalActionCoroutine conditionalActionCoroutine = (ConditionalActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        conditionalActionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before the state is read or the action runs.
        ResultKt.throwOnFailure(obj);
        // The state is read when the body runs, not when the lambda is created. False runs the
        // action, true does nothing, and a null value throws on unboxing.
        if (!(Boolean) this.enabledState.getValue()) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
