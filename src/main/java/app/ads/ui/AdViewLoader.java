/*
 * Builds a banner AdView from the stored context, size, unit id and analytics, passing
 * BannerAdFactory a RunnableScheduler that wraps the dispatcher. create copies all five inputs
 * into a new instance, and invoke runs that copy and returns its result directly.
 */
package app.ads.ui;

import android.content.Context;

import com.google.android.gms.ads.AdView;

import app.ui.LambdaDispatcher;
import app.ads.banner.BannerAdFactory;
import app.analytics.Analytics;
import app.util3.RunnableScheduler;
import ea.C_2;

/**
 * Creates a banner AdView, or returns null if creation fails.
 */
public final class AdViewLoader extends K9.j_2 implements S9.e_2 {

    public final LambdaDispatcher adRequest;
    public final int adSize;
    public final Context context;
    public final String adUnitId;
    public final Analytics requestHelper;

    public AdViewLoader(Context context, int adSize, String adUnitId, Analytics requestHelper, LambdaDispatcher adRequest,
                        I9.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.requestHelper = requestHelper;
        this.adRequest = adRequest;
    }

    @Override
    public final I9.d_2 create(Object obj, I9.d_2 continuation) {
        return new AdViewLoader(this.context, this.adSize, this.adUnitId, this.requestHelper, this.adRequest, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other loaders here, invoke returns what invokeSuspend gives, so the caller
        // receives the AdView or null.
        return ((AdViewLoader) this.create((C_2) obj, (I9.d_2) obj2)).invokeSuspend(E9.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        E9.a_2.e(obj);
        AdView adView = null;
        try {
            LambdaDispatcher adRequest = this.adRequest;
            // A new scheduler is made on each run, so runs do not share a scheduler.
            RunnableScheduler delay = new RunnableScheduler(adRequest);
            adView = BannerAdFactory.createBanner(this.context, this.adSize, this.adUnitId, this.requestHelper, delay);
        } catch (Exception ignored) {}
        return adView;
    }
}
