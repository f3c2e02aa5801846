/*
 * One-shot coroutine body that sets a player's play-when-ready flag. invoke makes a fresh copy via
 * create with the new completion and runs it immediately. invokeSuspend rethrows a failed resume
 * value before touching the player.
 */
package app.ui3;

import stdlib.ResultKt;
import stdlib.Unit;

import androidx.media3.exoplayer.ExoPlayer;

import continuation.Continuation;

import scope.CoroutineScope;

import playback.EventQueue;

public final class PlayWhenReadyContinuation extends coroutines.SuspendLambda implements functions.Function2 {
    public final ExoPlayer player;
    public final boolean playWhenReady;

    public PlayWhenReadyContinuation(ExoPlayer exoPlayer, boolean z, Continuation completion) {
        super(2, completion);
        this.player = exoPlayer;
        this.playWhenReady = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new PlayWhenReadyContinuation(this.player, this.playWhenReady, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayWhenReadyContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((EventQueue) this.player).setPlayWhenReady(this.playWhenReady);
        return Unit.INSTANCE;
    }
}
