/*
 * Coroutine body that loads a native ad for a route when remote config asks for it. create copies
 * the captured state, config reader, loader and route into a fresh instance. invoke runs that
 * instance's body at once. invokeSuspend checks the configured ad type, then logs the route and
 * calls AdLoader.loadAd.
 */
package app.belvirix;

import android.util.Log;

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
    public final MutableState isAdLoaded;
    public final RemoteConfigReader adType;
    public final String route;
    public final AdLoader adManager;

    public NativeAdLoadEffect(Continuation continuation, RemoteConfigReader adType, AdLoader adManager, MutableState isAdLoaded, String route) {
        super(2, continuation);
        this.isAdLoaded = isAdLoaded;
        this.adType = adType;
        this.route = route;
        this.adManager = adManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Continuation completion = continuation;
        AdLoader adManager = this.adManager;
        return new NativeAdLoadEffect(completion, this.adType, adManager, this.isAdLoaded, this.route);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NativeAdLoadEffect nativeAdLoadEffect = (NativeAdLoadEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend has no suspension point, so it runs to completion here, and invoke always
        // returns Unit.
        nativeAdLoadEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result holds a Kotlin Result failure; the Unit passed by invoke goes through
        // unchanged.
        ResultKt.throwOnFailure(result);
        ((Boolean) this.isAdLoaded.getValue()).booleanValue();
        // The comparison is exact and case-sensitive, so a config value of "Native_ad" skips
        // loading. getString() must not return null, or equals throws NullPointerException.
        if (this.adType.getString().equals("native_ad")) {
            String route = this.route;
            Log.d("TopSoundScreen", "BelviRixRoute: " + route);
            AdLoader.loadAd(this.adManager, route);
        }
        return Unit.INSTANCE;
    }
}
