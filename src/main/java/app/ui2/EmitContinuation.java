/*
 * Holds the suspended state of CharArrayPool.emit. On resumption it saves the incoming value in
 * result and calls owner.emit again with a null value and this continuation.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharArrayPool owner;

    public EmitContinuation(CharArrayPool owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
