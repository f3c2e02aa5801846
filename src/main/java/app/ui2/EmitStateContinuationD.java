/*
 * Carries CharArrayPool.emit across a suspension: invokeSuspend stores the resumed result, sets
 * the sign bit of label through Integer.MIN_VALUE, and calls emit again with a null value and
 * itself.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharArrayPool owner;

    public EmitStateContinuationD(CharArrayPool owner, Continuation continuation) {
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
