/*
 * Keeps the suspended state of a StateCollector.emit call; when resumed, it keeps the outcome in
 * result and calls emit again with a null value.
 */
package app.flow.mapping;

import app.ui2.StateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationD extends ContinuationImpl {
    public final StateCollector emitter;
    public Object result;
    public int label;
    public EmitContinuationD(StateCollector emitter, Continuation continuation) { super(continuation); this.emitter = emitter; }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on top of the state number before re-entry, marking this call to
        // emit as a resumption rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
