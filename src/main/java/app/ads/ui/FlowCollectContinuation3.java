package app.ads.ui;

import app.ui2.ValueCollector;

/**
 * Saves result and label across suspensions of adObserver.emit. On resume it calls emit again with
 * a null value and this object.
 */
public final class FlowCollectContinuation3 extends K9.c_2 {

    public final ValueCollector adObserver;

    public Object result;
    public int label;

    public FlowCollectContinuation3(ValueCollector adObserver, I9.d_2 continuation) {
        super(continuation);
        this.adObserver = adObserver;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the state machine in emit
        this.label |= 0x80000000;
        Object emitResult = this.adObserver.emit(null, this);
        return emitResult;
    }
}
