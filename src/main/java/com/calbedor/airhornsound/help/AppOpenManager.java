/*
 * Keeps at most one loaded app-open ad and tracks the activity in front through the application's
 * lifecycle callbacks. fetchAd fills the single ad slot and showAdIfAvailable empties it before
 * showing, so a caller has to fetch again before a next show. The showing flag and the stored open
 * count gate each show.
 */
package com.calbedor.airhornsound.help;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import support.PreferenceManager;

/**
 * Loads one app-open ad and shows it over the activity in front. Shows are counted per day in the
 * preferences' open count and stop at BIG_OPEN_ADS_LIMIT.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpenManager";

    private final Application application;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    private boolean isLoadingAd;
    private boolean isShowingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        // Because registration happens here, activities started before this object exists are not
        // tracked until their next start or resume.
        application.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        // Prevents parallel loads and prevents replacing an ad that has not been shown yet.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, PageMultiDexApplication.BIG_OPEN_ADS_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        isLoadingAd = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        // appOpenAd stays null, so the next fetchAd call tries again.
                        isLoadingAd = false;
                        Log.w(TAG, "app-open ad failed to load: " + error.getMessage());
                    }
                });
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the loaded ad and calls the listener when it closes. When no ad can show (none
     * loaded, one already showing, no activity in front, or the daily limit reached), the
     * listener is called at once.
     */
    public void showAdIfAvailable(OnAdDoneListener listener) {
        PreferenceManager preferences = PreferenceManager.getInstance(application);
        if (isShowingAd || !isAdAvailable() || currentActivity == null
                || preferences.getOpenCount() >= PageMultiDexApplication.BIG_OPEN_ADS_LIMIT) {
            listener.onComplete();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Clearing the field before show makes each loaded ad show only once and lets fetchAd load
        // a replacement.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
                // The count rises only once the ad is on screen, so a failed show does not use up
                // the limit. With a limit of 3 and a count of 2, this show brings the count to 3,
                // and later calls return at once.
                preferences.setOpenCount(preferences.getOpenCount() + 1);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
                listener.onComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                isShowingAd = false;
                listener.onComplete();
            }
        });
        ad.show(currentActivity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the held activity is dropped, so destroying an older activity does not clear the
        // one now in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public interface OnAdDoneListener {
        void onComplete();
    }
}
