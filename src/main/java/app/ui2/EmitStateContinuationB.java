/*
 * Continuation that lets CharArrayPool.emit resume: invokeSuspend keeps the incoming result, ORs
 * Integer.MIN_VALUE into label, and calls emit again, passing null and itself.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharArrayPool owner;

    public EmitStateContinuationB(CharArrayPool owner, Continuation continuation) {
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
