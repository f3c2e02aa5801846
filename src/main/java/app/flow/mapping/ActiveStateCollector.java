package app.flow.mapping;

import com.calbedor.airhornsound.app.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ActiveStateCollector extends SuspendLambda implements Function2 {
    public Object value;

    public final U.h0_2 activeState;

    public ActiveStateCollector(U.h0_2 activeState, Continuation continuation) {
        super(2, continuation);
        this.activeState = activeState;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        // A fresh collector per value keeps each emission separate from this template.
        ActiveStateCollector activeStateCollector = new ActiveStateCollector(this.activeState, completion);
        activeStateCollector.value = p1;
        return activeStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The body never suspends, so it runs to completion here and Unit is returned directly.
        ActiveStateCollector cast = (ActiveStateCollector) create((ActiveState) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        ActiveState state = (ActiveState) this.value;
        int i = MainActivity.UNUSED_CODE;

        U.h0_2 current = this.activeState;
        // An idle state is never replaced.
        if (!((ActiveState) current.getValue() instanceof IdleState)) {
            current.setValue(state);
        }
        return Unit.INSTANCE;
    }
}
