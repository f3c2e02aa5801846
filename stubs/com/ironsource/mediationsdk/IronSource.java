// Local stand-in for the IronSource (LevelPlay) SDK (an ad service, not served here). Only the members
// that app/ads5 calls: a load answers ready on the main looper, a show answers opened then closed,
// and a rewarded show earns its reward first. It reports no impressions.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

public class IronSource {
    /**
     * Test hook: while true, every load answers onAdLoadFailed instead of onAdReady.
     */
    public static boolean failLoads;

    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static boolean interstitialReady;
    private static boolean rewardedReady;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    /**
     * The listener is dropped, so this stub never reports impression data, while the real SDK
     * calls registered listeners with each impression's revenue.
     */
    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedReady;
    }

    public static void loadInterstitial() {
        boolean fail = failLoads;
        post(() -> {
            interstitialReady = !fail;
            if (fail) {
                interstitialListener.onAdLoadFailed(new IronSourceError(509, "No fill"));
            } else {
                interstitialListener.onAdReady(new AdInfo());
            }
        });
    }

    public static void loadRewardedVideo() {
        boolean fail = failLoads;
        post(() -> {
            rewardedReady = !fail;
            if (fail) {
                rewardedListener.onAdLoadFailed(new IronSourceError(509, "No fill"));
            } else {
                rewardedListener.onAdReady(new AdInfo());
            }
        });
    }

    /**
     * Displays nothing and checks no readiness: onAdOpened comes at once even with no ad loaded,
     * then onAdClosed on the main looper, unlike the real SDK.
     */
    public static void showInterstitial() {
        interstitialReady = false;
        interstitialListener.onAdOpened(new AdInfo());
        post(() -> interstitialListener.onAdClosed(new AdInfo()));
    }

    public static void showRewardedVideo() {
        rewardedReady = false;
        rewardedListener.onAdOpened(new AdInfo());
        rewardedListener.onAdRewarded(new Placement(), new AdInfo());
        post(() -> rewardedListener.onAdClosed(new AdInfo()));
    }
}
