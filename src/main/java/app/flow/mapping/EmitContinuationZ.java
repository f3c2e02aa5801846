/*
 * Keeps the suspended state of a StateCollector.emit call; when resumed, it stores the outcome in
 * result and calls emit again with a null value and itself.
 */
package app.flow.mapping;

import app.ui2.StateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationZ extends ContinuationImpl {
    public final StateCollector emitter;
    public Object result;
    public int label;
    public EmitContinuationZ(StateCollector emitter, Continuation continuation) { super(continuation); this.emitter = emitter; }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set over the saved state number so that emit can tell this resumption
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
