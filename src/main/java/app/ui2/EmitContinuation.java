package app.ui2;

/**
 * Holds the state of a suspended owner.emit call, and result keeps the value delivered on resume.
 */
public final class EmitContinuation extends K9.c_2 {
    public Object result;
    public int label;
    public final CharArrayPool owner;

    public EmitContinuation(CharArrayPool owner, I9.d_2 completion) {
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
