/*
 * Keeps the suspended state of a DecodeInterceptor.intercept call, along with its decode options
 * and input. On resumption it saves the outcome, sets the sign bit of state and re-enters
 * intercept with itself.
 */
package app.image;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {
    public final DecodeInterceptor decoder;
    public na.i_2 decodeOptions;
    public Object input;
    public int state;
    public Object result;

    public DecodeContinuation(DecodeInterceptor decoder, ContinuationImpl continuation) { super(continuation); this.decoder = decoder; }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        return this.decoder.intercept(this);
    }
}
