/*
 * Suspended-call frame for MappedFlowCollector.emit: it saves the value it is resumed with and
 * calls emit again, passing itself, so that emit can continue from the step stored in label.
 */
package app.sounds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.mapping.MappedFlowCollector;

public final class FirstEmitContinuation extends ContinuationImpl {
    public final MappedFlowCollector flow;
    public Object result;
    public int label;

    public FirstEmitContinuation(MappedFlowCollector mappedFlowCollector, Continuation continuation) {
        super(continuation);
        this.flow = mappedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        label |= 0x80000000;
        return flow.emit(null, this);
    }
}
