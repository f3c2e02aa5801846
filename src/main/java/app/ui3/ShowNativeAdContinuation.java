/*
 * One-shot coroutine body that reads the pager's current index and, on a qualifying position,
 * calls the callback with true. invoke runs a fresh copy built by create, and invokeSuspend
 * rethrows a failed resume value first.
 */
package app.ui3;

import app.ui2.CallbackForwarder;

import stdlib.ResultKt;
import stdlib.Unit;

import paging.ContinuationCase0;
import paging.IndexState;

import android.util.Log;

import continuation.Continuation;

import scope.CoroutineScope;

public final class ShowNativeAdContinuation extends coroutines.SuspendLambda implements functions.Function2 {
    public final IndexState indexState;
    public final CallbackForwarder showNativeCallback;

    public ShowNativeAdContinuation(IndexState state, CallbackForwarder callbackForwarder, Continuation completion) {
        super(2, completion);
        this.indexState = state;
        this.showNativeCallback = callbackForwarder;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowNativeAdContinuation(this.indexState, this.showNativeCallback, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowNativeAdContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContinuationCase0 state = this.indexState;
        int index = state.getCurrentIndex();
        // Every third position past the first few triggers a native ad
        if ((index + 1) % 3 == 0 && state.getCurrentIndex() > 3) {
            Log.d("VideoPlayer", "Show Native");
            Boolean bool = Boolean.TRUE;
            // Only true is ever sent from here; nothing in this body sends false.
            this.showNativeCallback.invoke(bool);
        }
        return Unit.INSTANCE;
    }
}
