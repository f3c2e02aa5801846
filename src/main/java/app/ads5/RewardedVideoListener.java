/*
 * Relays rewarded-video events from the ironSource LevelPlay manual-load SDK to callback lists
 * kept by the shared RewardedAdManager, and reports load results to analytics. Load events reset
 * the manager's loading flag and act on its load listeners, while show events act on its show
 * listeners. After a reward or a close, the manager is told to load again, so a new ad is
 * requested without the caller asking. Listener lists are cleared after the events that end an
 * attempt, so callbacks registered for one load or show are not called for the next.
 */
package app.ads5;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.ArrayList;

import app.ads.support.AdEventsKt;

import ads.RewardedLoadCallback;
import ads.RewardedShowCallback;

public final class RewardedVideoListener implements LevelPlayRewardedVideoManualListener {
    public final RewardedAdManager manager;

    public RewardedVideoListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoadFailed(IronSourceError ironSourceError) {
        Log.d("IronSourceRewardedAdManager", "onAdLoadFailed");
        manager.setLoading(false);
        ArrayList<RewardedLoadCallback> acts = manager.getLoadListeners();
        for (final RewardedLoadCallback iter : acts) {
            iter.onAdFailed();
        }

        // A null error is logged as code 0 with an empty message, and a null message also becomes
        // empty, so the analytics call always receives non-null values.
        int code = ironSourceError == null ? 0 : ironSourceError.getErrorCode();
        String message = "";
        if (ironSourceError != null) {
            String m = ironSourceError.getErrorMessage();
            if (m != null) message = m;
        }
        AdEventsKt.logAdFailedToLoad(
                manager.getAnalyticsHelper(),
                "ironsource_rewarded_ad",
                code,
                message
        );

        // Cleared only after the loop and the analytics call, because clearing inside the for-each
        // would throw ConcurrentModificationException.
        acts.clear();
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
        Log.d("IronSourceRewardedAdManager", "onAdLoaded");
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
        Log.d("IronSourceRewardedAdManager", "onAdLoaded");
        manager.setLoading(false);
        ArrayList<RewardedLoadCallback> acts = manager.getLoadListeners();
        AdEventsKt.logScreenView(manager.getAnalyticsHelper(), "ironsource_rewarded_ad");
        acts.clear();
    }

    @Override
    public final void onAdRewarded(Placement placement, AdInfo adInfo) {
        Log.d("IronSourceRewardedAdManager", "onEarnedReward");
        final ArrayList<RewardedShowCallback> acts = manager.getShowListeners();
        // Show listeners are not cleared here, so the same callbacks can still receive onAdClosed
        // if a close follows the reward.
        for (final RewardedShowCallback iter : acts) {
            iter.onUserEarnedReward();
        }
        manager.loadAd("", null);
    }

    @Override
    public final void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        Log.d("IronSourceRewardedAdManager", "onAdShowFailed");
        final ArrayList<RewardedShowCallback> acts = manager.getShowListeners();
        for (final RewardedShowCallback iter : acts) {
            iter.onAdUnavailable();
        }
        acts.clear();
    }

    @Override
    public final void onAdClicked(Placement placement, AdInfo adInfo) {
    }

    @Override
    public final void onAdClosed(AdInfo adInfo) {
        Log.d("IronSourceRewardedAdManager", "onAdClosed");
        final ArrayList<RewardedShowCallback> acts = manager.getShowListeners();
        for (final RewardedShowCallback iter : acts) {
            iter.onAdClosed();
        }
        acts.clear();

        manager.loadAd("", null);
    }
}
