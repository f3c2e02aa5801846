/*
 * A one-shot coroutine body that hooks a MutableState up to a player's event listeners. invoke
 * builds a fresh copy through create, bound to the given completion, and runs invokeSuspend at
 * once with Unit. invokeSuspend rethrows a failed resume value, then registers the callback.
 */
package app.ui3;

import app.ui2.BooleanSetterCallback;

import stdlib.ResultKt;
import stdlib.Unit;

import compose.MutableState;

import androidx.media3.exoplayer.ExoPlayer;

import continuation.Continuation;

import scope.CoroutineScope;

import playback.EventQueue;

public final class AttachListenerContinuation extends coroutines.SuspendLambda implements functions.Function2 {
    public final MutableState listener;
    public final ExoPlayer player;

    public AttachListenerContinuation(ExoPlayer exoPlayer, MutableState mutableState, Continuation completion) {
        super(2, completion);
        this.player = exoPlayer;
        this.listener = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AttachListenerContinuation(this.player, this.listener, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AttachListenerContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The callback wraps the listener state with mode 1. The player field is declared
        // ExoPlayer but must really be an EventQueue, or the cast below throws ClassCastException.
        BooleanSetterCallback callback = new BooleanSetterCallback(this.listener, 1);
        ((EventQueue) this.player).listeners.add(callback);
        return Unit.INSTANCE;
    }
}
