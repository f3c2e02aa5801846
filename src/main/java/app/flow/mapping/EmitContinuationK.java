/*
 * Keeps the suspended state of one MappedFlowCollector.emit call; when resumed, it stores the
 * outcome and re-enters emit with a null value.
 */
package app.flow.mapping;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationK extends ContinuationImpl {
    public final MappedFlowCollector emitter;
    public Object result;
    public int label;
    public EmitContinuationK(MappedFlowCollector emitter, Continuation continuation) { super(continuation); this.emitter = emitter; }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on top of the state number before re-entry, so that emit sees this
        // call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
