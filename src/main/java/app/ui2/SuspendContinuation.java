/*
 * Holds the suspended state of UnlockResultCollector.handleUnlockState. On resumption it saves the
 * incoming value in result2 and calls that method again with false and this continuation.
 */
package app.ui2;

import app.content.model.Sound;

public final class SuspendContinuation extends K9.c_2 {
    public Object result;
    public Sound lock;
    public Object result2;
    public final UnlockResultCollector owner;
    public int label;

    public SuspendContinuation(UnlockResultCollector owner, I9.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.handleUnlockState(false, this);
    }
}
