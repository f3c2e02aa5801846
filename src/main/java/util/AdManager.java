package util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.calbedor.airhornsound.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Loads and shows the app's ads. The interstitial that the splash screen preloads is the one that
 * showInterstitialAd shows later.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager instance;

    private Context context;
    private boolean adsEnabled;
    private boolean ready;
    private NativeAd nativeAd;
    private RewardedAd rewardedAd;
    private InterstitialAd interstitialAd;
    /**
     * Set by loadSplashAd: after the interstitial closes, the next one is loaded with the regular
     * interstitial id.
     */
    private boolean reloadInterstitial;
    /**
     * Elapsed-realtime of the last interstitial shown; 0 before the first.
     */
    private long lastInterstitialTime;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Enables ads and starts the SDK; isReady turns true once the SDK has started.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        adsEnabled = true;
        ready = false;
        MobileAds.initialize(this.context, status -> ready = true);
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isNativeLoaded() {
        return nativeAd != null;
    }

    public void loadNativeAd(Context context, String adUnitId) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> nativeAd = ad)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public boolean isRewardLoaded() {
        return rewardedAd != null;
    }

    public void loadRewardAd(Context context) {
        RewardedAd.load(context, PageMultiDexApplication.BIG_REWARDED_ADS_ID, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        Log.w(TAG, "rewarded ad failed to load: " + error.getMessage());
                    }
                });
    }

    public boolean isSplashLoaded() {
        return interstitialAd != null;
    }

    /**
     * Loads the interstitial that showInterstitialAd shows. With reload, each close loads the next
     * one from BIG_INTERN_ADS_ID.
     */
    public void loadSplashAd(String adUnitId, boolean reload) {
        reloadInterstitial = reload;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                Log.w(TAG, "interstitial failed to load: " + error.getMessage());
            }
        });
    }

    /**
     * Puts a banner into container, or into the activity's banner_ads_layout when container is
     * null.
     */
    public void showBannerAd(Activity activity, ViewGroup container, String adUnitId) {
        ViewGroup parent = container;
        if (parent == null) {
            parent = activity.findViewById(R.id.banner_ads_layout);
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        parent.removeAllViews();
        parent.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial. With none loaded, or within BIG_INTERN_FREQUENCY ms of the
     * last one, the callback gets onAdSkipped at once; else onAdClosed when the ad is dismissed, or
     * onAdSkipped when it fails to show.
     */
    public void showInterstitialAd(AdCloseCallback callback, Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (interstitialAd == null
                || (lastInterstitialTime > 0 && now - lastInterstitialTime < PageMultiDexApplication.BIG_INTERN_FREQUENCY)) {
            callback.onAdSkipped();
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                lastInterstitialTime = now;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                Log.w(TAG, "interstitial failed to show: " + error.getMessage());
                if (reloadInterstitial) {
                    loadSplashAd(PageMultiDexApplication.BIG_INTERN_ADS_ID, true);
                }
                callback.onAdSkipped();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (reloadInterstitial) {
                    loadSplashAd(PageMultiDexApplication.BIG_INTERN_ADS_ID, true);
                }
                callback.onAdClosed();
            }
        });
        ad.show(activity);
    }

    public interface AdCloseCallback {
        void onAdSkipped();

        void onAdClosed();
    }
}
