/*
 * Resume frame for a suspended emit on a MappedFlowCollector. When resumed, it saves the incoming
 * result, sets the sign bit of label, and re-enters the collector's emit with a null value and
 * this same frame.
 */
package app.favorites;

import app.flow.mapping.MappedFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final MappedFlowCollector collector;
    public int label;
    public Object result;

    public CollectContinuation(MappedFlowCollector mappedFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
