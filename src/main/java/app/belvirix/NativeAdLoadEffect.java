package app.belvirix;

import E9.B_2;

import U.a0_2;

import ads.AdManager;

import android.util.Log;

import config.AdTypeSetting;

import ea.C_2;

public final class NativeAdLoadEffect extends K9.j_2 implements S9.e_2 {
    public final a0_2 isAdLoaded;
    public final AdTypeSetting adType;
    public final String route;
    public final AdManager adManager;

    public NativeAdLoadEffect(I9.d_2 continuation, AdTypeSetting adType, AdManager adManager, a0_2 isAdLoaded, String route) {
        super(2, continuation);
        this.isAdLoaded = isAdLoaded;
        this.adType = adType;
        this.route = route;
        this.adManager = adManager;
    }

    @Override
    public final I9.d_2 create(Object value, I9.d_2 continuation) {
        I9.d_2 completion = continuation;
        AdManager adManager = this.adManager;
        return new NativeAdLoadEffect(completion, this.adType, adManager, this.isAdLoaded, this.route);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NativeAdLoadEffect nativeAdLoadEffect = (NativeAdLoadEffect) create((C_2) scope, (I9.d_2) continuation);
        B_2 unit = B_2.a;
        // invokeSuspend has no suspension point, so it runs to completion here, and invoke always
        // returns B_2.a.
        nativeAdLoadEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E9.a_2.e(result);
        ((Boolean) this.isAdLoaded.getValue()).booleanValue();
        // A load is requested only when the ad type string is exactly "native_ad"; any other type
        // leaves this effect doing nothing.
        if (this.adType.getString().equals("native_ad")) {
            String route = this.route;
            Log.d("TopSoundScreen", "BelviRixRoute: " + route);
            AdManager.loadAd(this.adManager, route);
        }
        return B_2.a;
    }
}
