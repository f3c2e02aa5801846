/*
 * Holds resume state for CharArrayPool.emit. On resumption, invokeSuspend records result, sets the
 * sign bit of label, and calls emit again with null as the value and this continuation.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharArrayPool owner;

    public EmitStateContinuationC(CharArrayPool owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
