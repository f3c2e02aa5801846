package app.ads.ui;

import app.ui2.ValueCollector;

/**
 * Saves result and label across suspensions of collector.emit. On resume it calls emit again with
 * a null value and this object.
 */
public final class FlowCollectContinuation extends K9.c_2 {
    public Object result;
    public int label;
    public final ValueCollector collector;

    public FlowCollectContinuation(ValueCollector collector, I9.d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the state machine in emit
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
