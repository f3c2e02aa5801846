/*
 * Suspended-state holder for SoundsFlowCollector.emit. Resuming records the incoming result and
 * flags label with its sign bit. It then calls emit again, passing null and this continuation.
 */
package app.belvirix;

import flow.SoundsFlowCollector;

/**
 * Continuation for {@link SoundsFlowCollector#emit}; resuming it calls {@code emit} again.
 */
public final class SoundsFlowEmitContinuation extends K9.c_2 {

    public int label;
    public Object result;
    public final SoundsFlowCollector collector;

    public SoundsFlowEmitContinuation(SoundsFlowCollector collector, I9.d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits of label survive; a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
