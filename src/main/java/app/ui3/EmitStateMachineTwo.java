/*
 * Holds the resume value and label for a second suspending path into CharArrayPool.emit.
 * invokeSuspend stores the value, flags the label and calls emit again with this object.
 */
package app.ui3;

import app.ui2.CharArrayPool;

import kotlin.coroutines.Continuation;

public final class EmitStateMachineTwo extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CharArrayPool collector;

    public EmitStateMachineTwo(CharArrayPool charArrayPool, Continuation completion) {
        super(completion);
        this.collector = charArrayPool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.label |= 0x80000000;
        // Null is passed as the emitted value, and the result of emit goes straight back to the
        // caller.
        return this.collector.emit(null, this);
    }
}
