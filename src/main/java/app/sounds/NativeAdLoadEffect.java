/*
 * Suspend lambda that loads an ad for its placement through AdLoader, but only when the remote
 * config string is exactly "native_ad". invoke builds a fresh copy through create and runs it
 * once. The body has no suspension point, so the whole check and load finish in that single call.
 */
package app.sounds;

import androidx.compose.runtime.MutableState;

import app.adloading.AdLoader;
import app.remoteconfig.RemoteConfigReader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NativeAdLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState enabledState;
    public final AdLoader adLoader;
    public final String placement;

    public NativeAdLoadEffect(Continuation continuation, RemoteConfigReader remoteConfig, AdLoader adLoader, MutableState enabledState, String placement) {
        super(2, continuation);
        this.enabledState = enabledState;
        this.tokenProvider = remoteConfig;
        this.adLoader = adLoader;
        this.placement = placement;
    }

    public final RemoteConfigReader tokenProvider;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is made for each run, because a SuspendLambda keeps its own run state and
        // is meant to run once.
        return new NativeAdLoadEffect(continuation, this.tokenProvider, this.adLoader, this.enabledState, this.placement);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NativeAdLoadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // the state is read, but its value does not decide anything here
        ((Boolean) this.enabledState.getValue()).booleanValue();
        // The comparison is case-sensitive, so any other value, an empty string included, leaves
        // the ad unloaded.
        if (this.tokenProvider.getString().equals("native_ad")) {
            AdLoader.loadAd(this.adLoader, this.placement);
        }
        return Unit.INSTANCE;
    }
}
