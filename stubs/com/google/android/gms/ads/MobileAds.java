// Local stand-in for the Google Mobile Ads SDK (an ad service, not served here). Only the members
// that util.AdManager and AppOpenManager call; loads answer on the main looper without a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Test hook: while true, every load answers onAdFailedToLoad instead of onAdLoaded.
     */
    public static boolean failLoads;

    /**
     * Test hook: while true, every full-screen show answers onAdFailedToShowFullScreenContent.
     */
    public static boolean failShows;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /**
     * Answers a load on the main looper: the ad, or a no-fill error while failLoads is set.
     */
    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /**
     * Shows a full-screen ad: reports it shown at once, then dismissed on the main looper; or,
     * while failShows is set, reports on the main looper that it failed to show.
     */
    public static void present(FullScreenContentCallback callback) {
        if (callback != null && failShows) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("The ad can't be shown.")));
        } else if (callback != null) {
            callback.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
        }
    }
}
