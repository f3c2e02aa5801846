/*
 * Holds the state of a suspended SoundsFlowCollector.emit call. On resume it stores the result,
 * sets the sign bit of label and calls emit again with a null value and itself.
 */
package app.belvirix;

import flow.SoundsFlowCollector;

/**
 * Continuation for {@link SoundsFlowCollector#emit}; resuming it calls {@code emit} again.
 */
public final class SoundsFlowCollectContinuation extends K9.c_2 {

    public int label;
    public Object result;
    public final SoundsFlowCollector collector;

    public SoundsFlowCollectContinuation(SoundsFlowCollector collector, I9.d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the low bits; for example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
