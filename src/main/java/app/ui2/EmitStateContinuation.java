/*
 * Resume state for CharArrayPool.emit: invokeSuspend saves the resumed value in result, sets the
 * top bit of label, and then calls emit again with a null value and this object.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharArrayPool owner;

    public EmitStateContinuation(CharArrayPool owner, Continuation continuation) {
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
