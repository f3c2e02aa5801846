// Local stand-in for the AppLovin MAX SDK (an ad service, not served here). Only the members that
// ads/applovin calls: a load answers loaded on the main looper, a show answers displayed then
// hidden. It reports no revenue.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /**
     * Test hook: while true, every interstitial and rewarded load answers onAdLoadFailed (204, no
     * fill).
     */
    public static boolean failLoads;

    final String adUnitId;
    MaxAdListener listener;
    boolean ready;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return ready;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Kept only: this stand-in reports no revenue.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !fail;
            if (fail) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    public int getCode() {
                        return 204;
                    }

                    public String getMessage() {
                        return "No fill";
                    }
                });
            } else {
                listener.onAdLoaded(ad());
            }
        });
    }

    MaxAd ad() {
        return new MaxAd() {
            public String getNetworkName() {
                return "AppLovin";
            }

            public String getAdUnitId() {
                return adUnitId;
            }

            public double getRevenue() {
                return 0;
            }
        };
    }

    public void showAd(Activity activity) {
        ready = false;
        MaxAdListener shown = listener;
        MaxAd ad = ad();
        shown.onAdDisplayed(ad);
        beforeHidden(ad);
        new Handler(Looper.getMainLooper()).post(() -> shown.onAdHidden(ad));
    }

    void beforeHidden(MaxAd ad) {
    }
}
