/*
 * Copies each emitted main UI state into a shared Compose MutableState, but stops updating it once
 * that state holds a SuccessState. Each invoke builds a fresh copy through create, which carries
 * the same activeState and stores the emitted value, then runs that copy's invokeSuspend at once
 * and returns Unit.
 */
package app.flow.mapping;

import androidx.compose.runtime.MutableState;
import com.calbedor.airhornsound.app.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ActiveStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public final MutableState activeState;

    public ActiveStateCollector(MutableState activeState, Continuation continuation) {
        super(2, continuation);
        this.activeState = activeState;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        ActiveStateCollector activeStateCollector = new ActiveStateCollector(this.activeState, completion);
        activeStateCollector.value = p1;
        return (Continuation) activeStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The emitted value must be a MainUiState; any other type fails this cast with a
        // ClassCastException.
        ActiveStateCollector cast = (ActiveStateCollector) (Continuation) create((MainUiState) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainUiState state = (MainUiState) this.value;
        int i = MainActivity.UNUSED_CODE;

        MutableState current = this.activeState;
        // An idle state is never replaced.
        if (!((MainUiState) current.getValue() instanceof SuccessState)) {
            // Example: if the held state is anything but a SuccessState and a SuccessState
            // arrives, it is stored here, and every later emission is then skipped by the check
            // above.
            current.setValue(state);
        }
        return Unit.INSTANCE;
    }
}
