/*
 * Shows an animated splash while ads are preloaded, then sends the user to the main screen or the
 * policy screen, possibly after an app-open ad. onCreate resets the daily open count when the
 * stored date differs from today, then starts a countdown of 4 s for VIP members or 20 s for
 * others. Each one-second tick starts any missing ad load once. While more than 3 s remain, a tick
 * can navigate early by showing an available app-open ad or by opening the policy screen; onFinish
 * is the fallback route. isShowingAd is shared between the two, so onFinish does not navigate
 * again after a tick has shown an ad.
 */
package com.calbedor.airhornsound.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.calbedor.airhornsound.databinding.ActivitySplashBinding;
import com.calbedor.airhornsound.help.AppOpenManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Date;

import util.AdManager;
import util.AnalyticsLogger;
import util.AppUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SplashActivity extends AppCompatActivity {

    private ActivitySplashBinding binding;
    private CountDownTimer mCountDownTimer;

    /**
     * Each initialed flag makes its ad load start at most once for this activity, even though the
     * check repeats on every tick.
     */
    private boolean initialedAds = false;
    private boolean initialedOpenAds = false;
    private boolean initialedNativeAds = false;
    private boolean initialedRewardAds = false;
    /**
     * Set when a tick shows an app-open ad. It prevents a second show and makes onFinish leave
     * navigation to that ad's callback.
     */
    private boolean isShowingAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        AnalyticsLogger.logScreen("splash_page", "screen");
        // Dates compare as dd/MM/yyyy strings, so the count resets on the first launch of each
        // calendar day.
        if (!PageMultiDexApplication.getPrefManager().getLastOpenDate().equals(AppUtils.formatDate(new Date(), "dd/MM/yyyy"))) {
            PageMultiDexApplication.getPrefManager().setLastOpenDate(AppUtils.formatDate(new Date(), "dd/MM/yyyy"));
            PageMultiDexApplication.getPrefManager().setOpenCount(0);
        }
        initView();
        initData();
    }

    /**
     * Cancels the countdown so that no tick or onFinish starts an activity after this one is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Back closes this activity and every activity below it in the same task instead of returning
     * to the previous screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    private void initData() {
        // VIP members wait 4000 ms and others 20000 ms, with a tick about every 1000 ms.
        long time = PageMultiDexApplication.isVipMember() ? 4000 : 20000;
        startTimer(time);
    }

    private void initView() {
        YoYo.with(Techniques.Tada).duration(1500).repeat(YoYo.INFINITE).playOn(binding.ivSplash);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void startPolicyActivity() {
        Intent intent = new Intent(this, PolicyActivity.class);
        startActivity(intent);
    }

    private void startTimer(long time) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // All ad work waits until the user is not VIP, the ad manager is ready and remote
                // config is loaded; for VIP members the ticks do nothing and only onFinish
                // navigates.
                if (!PageMultiDexApplication.isVipMember() && AdManager.getInstance().isReady() && PageMultiDexApplication.INITIALED_REMOTE_CONFIG) {
                    // Native and reward ads are preloaded only when their remote config value is
                    // "preload".
                    if (FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_CASE").equals("preload") && !AdManager.getInstance().isNativeLoaded() && !initialedNativeAds) {
                        initialedNativeAds = true;
                        AdManager.getInstance().loadNativeAd(PageMultiDexApplication.getGlobalContext(), PageMultiDexApplication.BIG_NATIVE_ADS_ID);
                    }

                    if (FirebaseRemoteConfig.getInstance().getString("BIG_REWARD_CASE").equals("preload") && !AdManager.getInstance().isRewardLoaded() && !initialedRewardAds) {
                        initialedRewardAds = true;
                        AdManager.getInstance().loadRewardAd(PageMultiDexApplication.getGlobalContext());
                    }

                    if (!AdManager.getInstance().isSplashLoaded() && !initialedAds) {
                        initialedAds = true;
                        AdManager.getInstance().loadSplashAd(PageMultiDexApplication.BIG_INTERN_SPLASH_ADS_ID, true);
                    }

                    if (!PageMultiDexApplication.isAdAvailable() && !initialedOpenAds) {
                        initialedOpenAds = true;
                        PageMultiDexApplication.fetchAd();
                    }

                    // Early routing happens only while more than 3000 ms remain, which in a 20000
                    // ms run covers about the first 17 seconds; after that only onFinish routes.
                    if (millisUntilFinished > 3000) {
                        if (PageMultiDexApplication.getPrefManager().isPolicyAccepted()) {
                            if (PageMultiDexApplication.isAdAvailable() && !isShowingAd) {
                                isShowingAd = true;
                                PageMultiDexApplication.showAdIfAvailable(new AppOpenManager.OnAdDoneListener() {
                                    @Override
                                    public void onComplete() {
                                        // A splash case of 2 routes to the policy screen after the
                                        // ad; any other value routes to the main screen.
                                        if (PageMultiDexApplication.getSplashCase() == 2) {
                                            startPolicyActivity();
                                        } else {
                                            startMainActivity();
                                        }
                                        // cancel() is the countdown's own method, so onFinish
                                        // never runs after the ad has routed the user.
                                        cancel();
                                    }
                                });
                            }
                        } else {
                            // Without an accepted policy, the first tick that passes the ad checks
                            // opens the policy screen and stops the countdown.
                            startPolicyActivity();
                            cancel();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // An app-open ad shown during a tick navigates from its own onComplete.
                if (isShowingAd) {
                    return;
                }
                // Fallback: VIP members go straight to the main screen. Others see an app-open ad
                // if one has loaded, then follow the same splash-case rule as the tick. Without an
                // accepted policy the policy screen opens.
                if (PageMultiDexApplication.getPrefManager().isPolicyAccepted()) {
                    if (PageMultiDexApplication.isVipMember()) {
                        startMainActivity();
                    } else {
                        if (PageMultiDexApplication.isAdAvailable()) {
                            PageMultiDexApplication.showAdIfAvailable(new AppOpenManager.OnAdDoneListener() {
                                @Override
                                public void onComplete() {
                                    if (PageMultiDexApplication.getSplashCase() == 2) {
                                        startPolicyActivity();
                                    } else {
                                        startMainActivity();
                                    }
                                }
                            });
                        } else {
                            if (PageMultiDexApplication.getSplashCase() == 2) {
                                startPolicyActivity();
                            } else {
                                startMainActivity();
                            }
                        }
                    }
                } else {
                    startPolicyActivity();
                }
            }
        }.start();
    }
}
